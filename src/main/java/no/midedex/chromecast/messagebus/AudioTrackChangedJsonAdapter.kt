/*
 * Moshi adapter that maps AudioTrackChanged to and from a JSON object whose only required key,
 * messageData, is an object. Parsing that object is delegated to the adapter Moshi resolves for
 * AudioTrackChangedData, so its rules on language also apply here. Unknown keys are skipped, and a
 * repeated messageData key keeps the last value.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class AudioTrackChangedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioTrackChanged>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messageData")
    private val audioTrackChangedDataAdapter: JsonAdapter<AudioTrackChangedData> =
        moshi.adapter(AudioTrackChangedData::class.java, emptySet(), "messageData")
    override fun fromJson(reader: JsonReader): AudioTrackChanged {
        reader.beginObject()
        var messageData: AudioTrackChangedData? = null
        while (reader.hasNext()) {
            // Index 0 is messageData, the only entry in options; -1 covers every other key, whose
            // name and value are both discarded.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    messageData = audioTrackChangedDataAdapter.fromJson(reader)
                    // A JSON null for messageData fails at once, while a missing key fails only
                    // after endObject.
                    if (messageData == null) {
                        throw Util.unexpectedNull("messageData", "messageData", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (messageData == null) {
            throw Util.missingProperty("messageData", "messageData", reader)
        }
        return AudioTrackChanged(
            messageData = messageData
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioTrackChanged?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageData")
        audioTrackChangedDataAdapter.toJson(writer, value_.messageData)
        writer.endObject()
    }

    /**
     * The capacity 39 is 21 characters for the prefix, 17 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AudioTrackChanged").append(')')
    }
}
