/*
 * Reads and writes DTOSearchResult as a JSON object with Moshi, with one adapter for the type
 * string and one for the title list. fromJson keeps missing keys as null and skips unknown ones,
 * leaving presence checks to DTOSearchResult.
 */
package no.midedex.api.dto_models.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.dto_models.title.DTOTitle

class DTOSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<DTOSearchResult>() {
    /**
     * Index 0 from selectName is type and 1 is titles, so this order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "titles")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Types.newParameterizedType builds the List<DTOTitle> type, so Moshi parses each element with
     * its DTOTitle adapter.
     */
    private val nullableListOfDTOTitleAdapter: JsonAdapter<List<DTOTitle>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DTOTitle::class.java),
                    emptySet(), "titles")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DTOSearchResult")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DTOSearchResult {
        var type: String? = null
        var titles: List<DTOTitle>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> titles = nullableListOfDTOTitleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOSearchResult(
                type = type,
                titles = titles
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOSearchResult?) {
        // Writing null is refused here, so nullable values must go through nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("titles")
        nullableListOfDTOTitleAdapter.toJson(writer, value.titles)
        writer.endObject()
    }
}
