/*
 * Converts a TextTrackChanged to and from a JSON object whose only known member is "messageData",
 * handing that member's contents to the adapter Moshi provides for TextTrackChangedData. fromJson
 * reads every member, keeps the last messageData seen and discards the rest; toJson always writes
 * exactly that one member.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class TextTrackChangedJsonAdapter(moshi: Moshi) : JsonAdapter<TextTrackChanged>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messageData")

    private val messageDataAdapter: JsonAdapter<TextTrackChangedData> =
        moshi.adapter(TextTrackChangedData::class.java, emptySet(), "messageData")

    public override fun fromJson(reader: JsonReader): TextTrackChanged {
        var messageData: TextTrackChangedData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once rather than counting as absent.
                    messageData = messageDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "messageData", "messageData", reader
                    )
                }

                -1 -> {
                    // Unknown members are skipped, name then value, so extra fields in incoming
                    // messages are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without messageData throws missingProperty.
        return TextTrackChanged(
            messageData = messageData ?: throw Util.missingProperty("messageData", "messageData", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: TextTrackChanged?) {
        // Null values are refused; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageData")
        messageDataAdapter.toJson(writer, value.messageData)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TextTrackChanged").append(')')
    }
}
