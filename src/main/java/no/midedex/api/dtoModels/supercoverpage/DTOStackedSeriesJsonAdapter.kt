/*
 * Converts JSON objects to and from DTOStackedSeries with Moshi. It has two delegate adapters, one
 * for the name string and one for the season list. fromJson accepts the keys in any order, skips
 * unknown keys and leaves missing ones null. toJson always writes both names, in a fixed order.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DTOStackedSeriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOStackedSeries>() {
    /**
     * The index of each name here must match the when branches in fromJson: 0 is name and 1 is
     * seasons.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "seasons"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListOfDTOSeasonAdapter: JsonAdapter<List<DTOSeason>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DTOSeason::class.java), emptySet(), "seasons")

    /**
     * The capacity 38 is 21 characters for "GeneratedJsonAdapter(", plus 16 for
     * "DTOStackedSeries", plus 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DTOStackedSeries").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOStackedSeries {
        // The locals start as null, so an absent "seasons" key produces a DTO that only fails
        // later, when toValidResponse reaches seasons!!.
        var name: String? = null
        var seasons: List<DTOSeason>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> seasons = nullableListOfDTOSeasonAdapter.fromJson(reader)
                -1 -> {
                    // The name and then its full value are consumed, so that the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOStackedSeries(
            name = name,
            seasons = seasons
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOStackedSeries?) {
        if (value_ == null) {
            // A null value is rejected here. Callers that need JSON null must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("seasons")
        nullableListOfDTOSeasonAdapter.toJson(writer, value_.seasons)
        writer.endObject()
    }
}
