/*
 * Reads and writes DTOCompilationResults as a JSON object with an id string and a filters list.
 * fromJson collects both keys into nullable locals and skips every other key. toJson writes both
 * keys in the same order.
 */
package no.midedex.api.dto_models.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DTOCompilationResultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOCompilationResults>() {
    /**
     * selectName returns 0 for id and 1 for filters, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "filters")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * The adapter is resolved for the parameterized type List<DTOFilters>, so each element goes
     * through the DTOFilters adapter that Moshi supplies.
     */
    private val nullableListOfDTOFiltersAdapter: JsonAdapter<List<DTOFilters>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DTOFilters::class.java),
        emptySet(), "filters")

    /**
     * 43 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DTOCompilationResults").append(')') 
    }

    override fun fromJson(reader: JsonReader): DTOCompilationResults {
        var id: String? = null
        var filters: List<DTOFilters>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> filters = nullableListOfDTOFiltersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This adapter does no presence check, so a missing or null filters key yields an object
        // whose filters is null.
        return DTOCompilationResults(
            id = id,
            filters = filters,
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOCompilationResults?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("filters")
        nullableListOfDTOFiltersAdapter.toJson(writer, value.filters)
        writer.endObject()
    }
}
