/*
 * Moshi adapter for the outgoing envelope BaseRequestEvent, with a required messageType and an
 * optional messageData of any JSON shape. The type goes through the adapter Moshi resolves for
 * MessageTypeOut, while the payload goes through Moshi's general Object adapter, which reads into
 * plain maps, lists, strings, numbers and booleans and writes by the runtime type of the value.
 * Only messageType is checked for presence.
 */
package no.midedex.chromecast.messagebus

import no.midedex.chromecast.messagebus.MessageTypeOut
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class BaseRequestEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseRequestEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messageType", "messageData")
    private val messageTypeAdapter: JsonAdapter<MessageTypeOut> = moshi.adapter(MessageTypeOut::class.java,
        emptySet(), "messageType")

    /**
     * Declared as Any? so any payload class can be sent without a dedicated adapter for the
     * envelope.
     */
    private val messageDataAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "messageData")

    override fun fromJson(reader: JsonReader): BaseRequestEvent {
        reader.beginObject()
        var messageType: MessageTypeOut? = null
        var messageData: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    messageType = messageTypeAdapter.fromJson(reader)
                    if (messageType == null) {
                        throw Util.unexpectedNull("messageType", "messageType", reader)
                    }
                }
                // messageData has no null check: both an explicit JSON null and an absent key
                // leave it null.
                1 -> messageData = messageDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only messageType is required; the check runs after the whole object has been read.
        if (messageType == null) {
            throw Util.missingProperty("messageType", "messageType", reader)
        }
        return BaseRequestEvent(
            messageType = messageType,
            messageData = messageData
        )
    }

    override fun toJson(writer: JsonWriter, value_: BaseRequestEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageType")
        messageTypeAdapter.toJson(writer, value_.messageType)
        // The name is always written, but unless the writer is set to serialize nulls, a null
        // messageData is left out of the output.
        writer.name("messageData")
        messageDataAdapter.toJson(writer, value_.messageData)
        writer.endObject()
    }

    /**
     * The capacity 38 is 21 characters for the prefix, 16 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BaseRequestEvent").append(')')
    }
}
