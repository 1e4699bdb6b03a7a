/*
 * Reads and writes SetAppDataRequestParams as a JSON object with a required string "appSessionId"
 * and an optional nested "sender". The nested object is delegated to the adapter Moshi supplies
 * for LaunchingSender, so that adapter's field handling applies inside "sender". Reading rejects a
 * null appSessionId as soon as it is read. An absent appSessionId is rejected only after the
 * object closes. Sender may be missing, and its value is kept without any null check.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class SetAppDataRequestParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetAppDataRequestParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appSessionId", "sender")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appSessionId")
    /**
     * Typed as nullable, which matches the optional sender property. Its result is stored
     * directly, with no error path.
     */
    private val nullableLaunchingSenderAdapter: JsonAdapter<LaunchingSender?> =
        moshi.adapter(LaunchingSender::class.java,
        emptySet(), "sender")

    override fun fromJson(reader: JsonReader): SetAppDataRequestParams {
        var appSessionId: String? = null
        var sender: LaunchingSender? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, before the rest of the object is read.
                0 -> appSessionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appSessionId",
                    "appSessionId", reader)
                1 -> sender = nullableLaunchingSenderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"sender":null} has no appSessionId, so missingProperty is thrown here
        // while sender stays null. A body of {"appSessionId":"a"} yields a sender of null.
        return SetAppDataRequestParams(
            appSessionId = appSessionId ?: throw missingProperty("appSessionId", "appSessionId", reader),
            sender = sender
        )
    }

    override fun toJson(writer: JsonWriter, value: SetAppDataRequestParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appSessionId")
        stringAdapter.toJson(writer, value.appSessionId)
        writer.name("sender")
        // The sender value is handed to the nullable adapter whether or not it is null.
        nullableLaunchingSenderAdapter.toJson(writer, value.sender)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SetAppDataRequestParams").append(')')
    }
}
