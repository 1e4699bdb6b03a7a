/*
 * Moshi adapter that maps CastError to and from a JSON object whose only required key,
 * messageData, is parsed by the adapter Moshi resolves for CastErrorData. Any errors from that
 * nested adapter, such as a missing errorType, pass through unchanged, and unknown keys at this
 * level are skipped.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class CastErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CastError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messageData")
    private val castErrorDataAdapter: JsonAdapter<CastErrorData> =
        moshi.adapter(CastErrorData::class.java, emptySet(), "messageData")
    override fun fromJson(reader: JsonReader): CastError {
        reader.beginObject()
        var messageData: CastErrorData? = null
        while (reader.hasNext()) {
            // -1 covers every key other than messageData; skipping both the name and the value
            // keeps the reader positioned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    messageData = castErrorDataAdapter.fromJson(reader)
                    // A JSON null for messageData fails right away, while an absent key fails only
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
        return CastError(
            messageData = messageData
        )
    }

    override fun toJson(writer: JsonWriter, value_: CastError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageData")
        castErrorDataAdapter.toJson(writer, value_.messageData)
        writer.endObject()
    }

    /**
     * The capacity 31 is 21 characters for the prefix, 9 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CastError").append(')')
    }
}
