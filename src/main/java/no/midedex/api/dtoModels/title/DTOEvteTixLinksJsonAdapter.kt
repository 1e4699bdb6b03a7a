/*
 * Converts DTOEvteTixLinks to and from a JSON object with eight optional string fields. fromJson
 * walks the object's keys and matches each one against the options table by position. It reads
 * every matched value through one shared nullable string adapter. toJson writes the same eight
 * keys in a fixed order, so the options list and the when-branch numbers must stay aligned.
 */
package no.midedex.api.dtoModels.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOEvteTixLinksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOEvteTixLinks>() {
    /**
     * selectName returns a name's index in this list, so 0 is displayName and 7 is providerId.
     * Adding or reordering a name means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayName",
        "androidTvPlaystoreUri",
        "androidTvPlaybackUri",
        "androidTvAppId",
        "androidPlaystoreUri",
        "androidPlaybackUri",
        "androidAppId",
        "providerId",
    )

    /**
     * One adapter serves all eight fields because all of them are String?. The trailing name
     * argument only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "displayName",
    )

    /**
     * Describes the adapter itself, not any value it handles. The capacity is only the builder's
     * starting buffer size.
     */
    override fun toString(): String = buildString(
        capacity = 46,
    ) {
        append("GeneratedJsonAdapter(DTOEvteTixLinks)")
    }

    override fun fromJson(reader: JsonReader): DTOEvteTixLinks {
        reader.beginObject()
        // Every field starts as null, so a key missing from the JSON gives a null property rather
        // than an error.
        var displayName: String? = null
        var androidTvPlaystoreUri: String? = null
        var androidTvPlaybackUri: String? = null
        var androidTvAppId: String? = null
        var androidPlaystoreUri: String? = null
        var androidPlaybackUri: String? = null
        var androidAppId: String? = null
        var providerId: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. An explicit JSON
            // null also ends up as a null property.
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
                    // Both the name and the value of an unknown key are consumed, so extra fields
                    // in the payload are ignored instead of breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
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

    override fun toJson(
        writer: JsonWriter,
        value: DTOEvteTixLinks?,
    ) {
        // A null root value is rejected; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        // Null properties are passed on as JSON nulls, and whether they appear in the output
        // depends on the writer's serializeNulls setting.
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
