/*
 * Converts JSON objects to and from DTOSyleLiaPage with Moshi. fromJson reads the keys in any
 * order into locals that start as null, and it skips unknown keys. toJson writes all four names in
 * a fixed order. The three content slots all share one delegate adapter because they have the same
 * type. A null top-level value is rejected in toJson.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOSyleLiaPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOSyleLiaPage>() {
    /**
     * The index of each name here must match the when branches in fromJson: 0 is id, 1 is
     * singleProgramOrMovie, 2 is series and 3 is episode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "singleProgramOrMovie",
        "series", "episode"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This single adapter serves singleProgramOrMovie, series and episode. The name passed to
     * Moshi only shows up in its error messages.
     */
    private val nullableDTOStackedContentAdapter: JsonAdapter<DTOStackedContent?> =
        moshi.adapter(DTOStackedContent::class.java, emptySet(), "singleProgramOrMovie")

    /**
     * All four keys are optional at this stage. Presence rules are applied in
     * DTOSyleLiaPage.toValidResponse.
     */
    override fun fromJson(reader: JsonReader): DTOSyleLiaPage {
        var id: String? = null
        var singleProgramOrMovie: DTOStackedContent? = null
        var series: DTOStackedContent? = null
        var episode: DTOStackedContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys overwrite earlier values, so for duplicates the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> singleProgramOrMovie = nullableDTOStackedContentAdapter.fromJson(reader)
                2 -> series = nullableDTOStackedContentAdapter.fromJson(reader)
                3 -> episode = nullableDTOStackedContentAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name and its whole value are consumed together, so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOSyleLiaPage(
            id = id,
            singleProgramOrMovie = singleProgramOrMovie,
            series = series,
            episode = episode
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOSyleLiaPage?) {
        if (value_ == null) {
            // A null value is rejected here. Wrapping the adapter with nullSafe() lets it be
            // written as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("singleProgramOrMovie")
        nullableDTOStackedContentAdapter.toJson(writer, value_.singleProgramOrMovie)
        writer.name("series")
        nullableDTOStackedContentAdapter.toJson(writer, value_.series)
        writer.name("episode")
        nullableDTOStackedContentAdapter.toJson(writer, value_.episode)
        writer.endObject()
    }

    /**
     * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "DTOSyleLiaPage" + 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DTOSyleLiaPage").append(')')
    }
}
