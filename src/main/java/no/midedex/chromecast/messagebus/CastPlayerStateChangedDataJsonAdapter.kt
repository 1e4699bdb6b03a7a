/*
 * Converts CastPlayerStateChangedData to and from a JSON object whose only known member is the
 * string "type". fromJson walks the object's names and reads "type" through the shared string
 * adapter. It skips every other member, then builds the data object once the object has closed.
 * toJson writes the same single-member object. A null or absent "type" makes reading throw instead
 * of returning a value.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CastPlayerStateChangedDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CastPlayerStateChangedData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): CastPlayerStateChangedData {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options (0 for "type") or -1 for any
            // name not listed. The -1 branch must consume both the name and its value, or the next
            // loop turn would start in the middle of a member.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated "type" member keeps the last value read. If no "type" member appeared, for
        // example in {"other":1}, missingProperty is thrown here after endObject.
        return CastPlayerStateChangedData(
            type = type ?: throw missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CastPlayerStateChangedData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CastPlayerStateChangedData").append(')')
    }
}
