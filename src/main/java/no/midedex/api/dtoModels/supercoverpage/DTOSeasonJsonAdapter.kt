/*
 * Reads and writes DTOSeason JSON with Moshi, mapping six keys to the six constructor parameters.
 * Three delegate adapters cover them: one for the boolean, one shared by the three Int fields and
 * one shared by the two String fields. fromJson only gathers values and leaves every field
 * nullable. Required fields are enforced only later, by DTOSeason's conversion.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOSeasonJsonAdapter(moshi: Moshi) : JsonAdapter<DTOSeason>() {
    /**
     * A name's index in this list is the number selectName returns, so "defaultSelected" is 0 and
     * "seasonNo" is 5. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "defaultSelected",
            "defaultSelectedEpisodeIndex",
            "episodeCount",
            "label",
            "link",
            "seasonNo",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "defaultSelected",
        )

    /**
     * This boxed Int adapter serves defaultSelectedEpisodeIndex, episodeCount and seasonNo. It
     * accepts JSON null, but a fractional number such as 2.5, or one outside Int range, makes the
     * read throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "defaultSelectedEpisodeIndex",
        )

    /**
     * The label name tags the lookup, but the adapter also reads and writes link.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "label",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DTOSeason)"

    /**
     * Example: {"label":"S1","seasonNo":1,"extra":true} gives label "S1", seasonNo 1 and the other
     * four fields null. "extra" hits the -1 branch and is skipped. If a key appears twice, the
     * later value overwrites the earlier.
     */
    override fun fromJson(reader: JsonReader): DTOSeason {
        var defaultSelected: Boolean? = null
        var defaultSelectedEpisodeIndex: Int? = null
        var episodeCount: Int? = null
        var label: String? = null
        var link: String? = null
        var seasonNo: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> defaultSelected = nullableBooleanAdapter.fromJson(reader)

                1 -> defaultSelectedEpisodeIndex = nullableIntAdapter.fromJson(reader)

                2 -> episodeCount = nullableIntAdapter.fromJson(reader)

                3 -> label = nullableStringAdapter.fromJson(reader)

                4 -> link = nullableStringAdapter.fromJson(reader)

                5 -> seasonNo = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue, because selectName leaves an unmatched
                    // name in the reader.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOSeason(
            defaultSelected = defaultSelected,
            defaultSelectedEpisodeIndex = defaultSelectedEpisodeIndex,
            episodeCount = episodeCount,
            label = label,
            link = link,
            seasonNo = seasonNo,
        )
    }

    /**
     * A null value is refused; wrap the adapter with nullSafe() to write one. All six names are
     * written in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: DTOSeason?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultSelected")
        nullableBooleanAdapter.toJson(writer, value.defaultSelected)
        writer.name("defaultSelectedEpisodeIndex")
        nullableIntAdapter.toJson(writer, value.defaultSelectedEpisodeIndex)
        writer.name("episodeCount")
        nullableIntAdapter.toJson(writer, value.episodeCount)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("seasonNo")
        nullableIntAdapter.toJson(writer, value.seasonNo)
        writer.endObject()
    }
}
