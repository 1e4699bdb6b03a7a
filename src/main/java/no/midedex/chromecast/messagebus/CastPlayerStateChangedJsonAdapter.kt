/*
 * Reads and writes CastPlayerStateChanged as a JSON object whose only known member, "messageData",
 * is a nested object. The nested object is handed to the adapter that Moshi supplies for
 * CastPlayerStateChangedData, so that adapter's rules apply inside it. The outer loop only records
 * whether messageData arrived. Unknown members are skipped. An explicit null throws while reading,
 * and an absent member throws after the object closes.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CastPlayerStateChangedJsonAdapter(moshi: Moshi) :
    JsonAdapter<CastPlayerStateChanged>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messageData")

    /**
     * Resolved once when this adapter is constructed, and reused for both reading and writing the
     * nested object.
     */
    private val dataAdapter: JsonAdapter<CastPlayerStateChangedData> =
        moshi.adapter(CastPlayerStateChangedData::class.java, emptySet(), "messageData")

    override fun fromJson(reader: JsonReader): CastPlayerStateChanged {
        var messageData: CastPlayerStateChangedData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The whole nested object is consumed by the delegate before the loop moves on to
                // the next outer name.
                0 -> messageData =
                    dataAdapter.fromJson(
                        reader
                    ) ?: throw unexpectedNull(
                        "messageData",
                        "messageData",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with a null messageData only when no such member was present, for example {} or
        // {"x":1}. In that case missingProperty is thrown rather than building the object.
        return CastPlayerStateChanged(
            messageData =
            messageData ?: throw missingProperty(
                "messageData",
                "messageData",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: CastPlayerStateChanged?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageData")
        dataAdapter.toJson(writer, value.messageData)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CastPlayerStateChanged").append(')')
    }
}
