/*
 * Reads and writes DTOEpisodeSelection as a JSON object, handing each value to one of three Moshi
 * adapters chosen by type. The single Int adapter serves episode, season and duration, so all
 * three are parsed and written the same way. fromJson keeps the last value for a repeated known
 * name and skips unknown names; toJson writes all five names, including those whose value is null.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOEpisodeSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<DTOEpisodeSelection>() {
    /**
     * Position in this list is the index selectName returns: episode 0, season 1, progressPercent
     * 2, duration 3, detailsUrl 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("episode", "season", "progressPercent", "duration", "detailsUrl")

    /**
     * javaObjectType requests the boxed Integer type, matching the nullable Int? the values are
     * stored as.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "episode")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "progressPercent")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "detailsUrl")

    override fun toString(): String {
        // 41 equals the text length: 21 characters of prefix, 19 of class name, 1 closing
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("DTOEpisodeSelection").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DTOEpisodeSelection {
        var episode: Int? = null
        var season: Int? = null
        var progressPercent: Float? = null
        var duration: Int? = null
        var detailsUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> episode = nullableIntAdapter.fromJson(reader)
                1 -> season = nullableIntAdapter.fromJson(reader)
                2 -> progressPercent = nullableFloatAdapter.fromJson(reader)
                3 -> duration = nullableIntAdapter.fromJson(reader)
                4 -> detailsUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names give -1; skipping the name and its value moves the reader on
                    // to the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field absent from the JSON object is still null here.
        return DTOEpisodeSelection(
            episode = episode,
            season = season,
            progressPercent = progressPercent,
            duration = duration,
            detailsUrl = detailsUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOEpisodeSelection?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("episode")
        nullableIntAdapter.toJson(writer, value.episode)
        writer.name("season")
        nullableIntAdapter.toJson(writer, value.season)
        writer.name("progressPercent")
        nullableFloatAdapter.toJson(writer, value.progressPercent)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("detailsUrl")
        nullableStringAdapter.toJson(writer, value.detailsUrl)
        writer.endObject()
    }
}
