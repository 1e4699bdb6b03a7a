/*
 * Reads and writes DTOEvteTixLinks as a JSON object with eight optional string members. fromJson
 * gathers members in any order by matching names against the options table by index. It builds the
 * DTO without null checks, so missing members stay null until toValidResponse asserts them. toJson
 * writes the same eight names in a fixed order, and both paths use one shared nullable string
 * adapter.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOEvteTixLinksJsonAdapter(moshi: Moshi) :
    JsonAdapter<DTOEvteTixLinks>() {
    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with branches 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName",
        "androidTvPlaystoreUri", "androidTvPlaybackUri", "androidTvAppId", "androidPlaystoreUri",
        "androidPlaybackUri", "androidAppId", "providerId")

    /**
     * One adapter serves all eight fields since each is String?, and a JSON null member reads as
     * null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "displayName")

    public override fun toString(): String {
        // The capacity matches the output: 21 + 24 + 1 = 46 characters for
        // "GeneratedJsonAdapter(DTOEvteTixLinks)".
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("DTOEvteTixLinks")
            append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): DTOEvteTixLinks {
        // Each field starts null, so a member absent from the JSON ends up null in the DTO.
        var displayName: String? = null
        var androidTvPlaystoreUri: String? = null
        var androidTvPlaybackUri: String? = null
        var androidTvAppId: String? = null
        var androidPlaystoreUri: String? = null
        var androidPlaybackUri: String? = null
        var androidAppId: String? = null
        var providerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated member overwrites the earlier value; for example, two displayName entries
            // keep the second one.
            when (reader.selectName(options)) {
                0 -> displayName = nullableStringAdapter.fromJson(reader)
                1 -> androidTvPlaystoreUri = nullableStringAdapter.fromJson(reader)
                2 -> androidTvPlaybackUri = nullableStringAdapter.fromJson(reader)
                3 -> androidTvAppId = nullableStringAdapter.fromJson(reader)
                4 -> androidPlaystoreUri = nullableStringAdapter.fromJson(reader)
                5 -> androidPlaybackUri = nullableStringAdapter.fromJson(reader)
                6 -> androidAppId = nullableStringAdapter.fromJson(reader)
                7 -> providerId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader consumes the closing brace and leaves the
        // stream at the caller's next token.
        reader.endObject()
        return DTOEvteTixLinks(
            displayName = displayName,
            androidTvPlaystoreUri = androidTvPlaystoreUri,
            androidTvPlaybackUri = androidTvPlaybackUri,
            androidTvAppId = androidTvAppId,
            androidPlaystoreUri = androidPlaystoreUri,
            androidPlaybackUri = androidPlaybackUri,
            androidAppId = androidAppId,
            providerId = providerId,
        )
    }

    public override fun toJson(writer: JsonWriter, value: DTOEvteTixLinks?) {
        // Writing needs a non-null DTO, though each of its fields may be null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; whether Moshi then emits or drops the
        // pair depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)

        writer.name("androidTvPlaystoreUri")
        nullableStringAdapter.toJson(writer, value.androidTvPlaystoreUri)

        writer.name("androidTvPlaybackUri")
        nullableStringAdapter.toJson(writer, value.androidTvPlaybackUri)

        writer.name("androidTvAppId")
        nullableStringAdapter.toJson(writer, value.androidTvAppId)

        writer.name("androidPlaystoreUri")
        nullableStringAdapter.toJson(writer, value.androidPlaystoreUri)

        writer.name("androidPlaybackUri")
        nullableStringAdapter.toJson(writer, value.androidPlaybackUri)

        writer.name("androidAppId")
        nullableStringAdapter.toJson(writer, value.androidAppId)

        writer.name("providerId")
        nullableStringAdapter.toJson(writer, value.providerId)

        writer.endObject()
    }
}
