/*
 * Converts PinValidRequest to and from a JSON object with one string field, pin. Reading skips
 * unknown names and fails on a missing or null pin; writing always emits pin.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinValidRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PinValidRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pin")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pin")

    override fun fromJson(reader: JsonReader): PinValidRequest {
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated pin key overwrites the earlier value, and an explicit null throws at
                // once rather than being treated as missing.
                0 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read, so an absent pin is reported here as a
        // missing property.
        return PinValidRequest(
            pin = pin ?: throw Util.missingProperty("pin", "pin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PinValidRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pin")
        stringAdapter.toJson(writer, value_.pin)
        writer.endObject()
    }

    /**
     * The capacity of 37 is exactly the 21 + 15 + 1 characters of the appended pieces.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PinValidRequest").append(')')
    }
}
