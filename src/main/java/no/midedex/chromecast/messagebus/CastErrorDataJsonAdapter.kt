/*
 * Moshi adapter that maps CastErrorData to and from a JSON object with two required string keys,
 * errorType and message. One string adapter serves both fields. Reading accepts the keys in any
 * order, skips unknown ones and keeps the last value of a repeated key, then checks for absent
 * keys.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class CastErrorDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CastErrorData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorType", "message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "errorType")
    override fun fromJson(reader: JsonReader): CastErrorData {
        reader.beginObject()
        var errorType: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // Index 0 is errorType and 1 is message, following the order given to Options.of; -1
            // means any other key, which is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errorType = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected as soon as it is read, even if another
                    // value for the same key comes later.
                    if (errorType == null) {
                        throw Util.unexpectedNull("errorType", "errorType", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
            }
        }
        reader.endObject()
        // errorType is checked first, so when both keys are absent the error names errorType.
        if (errorType == null) {
            throw Util.missingProperty("errorType", "errorType", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        return CastErrorData(
            errorType = errorType,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: CastErrorData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing always emits errorType before message, whatever order the input had.
        writer.beginObject()
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * The capacity 35 is 21 characters for the prefix, 13 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CastErrorData").append(')')
    }
}
