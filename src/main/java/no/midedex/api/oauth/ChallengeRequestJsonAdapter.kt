/*
 * Converts ChallengeRequest to and from a JSON object with three required string fields:
 * serialNumber, vendor and model. Reading accepts the keys in any order, skips unknown ones, and
 * throws if any of the three is missing or null; writing emits them in a fixed order.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ChallengeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serialNumber", "vendor", "model")

    /**
     * A single string adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serialNumber")

    override fun fromJson(reader: JsonReader): ChallengeRequest {
        var serialNumber: String? = null
        var vendor: String? = null
        var model: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of the names in options, so the two lists must
            // be kept in step.
            when (reader.selectName(options)) {
                0 -> serialNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
                1 -> vendor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                2 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so with both serialNumber and model absent, only
        // serialNumber is reported.
        return ChallengeRequest(
            serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber",
                    reader),
            vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
            model = model ?: throw Util.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is serialNumber, vendor, model, regardless of the order the keys were read
        // in.
        writer.beginObject()
        writer.name("serialNumber")
        stringAdapter.toJson(writer, value_.serialNumber)
        writer.name("vendor")
        stringAdapter.toJson(writer, value_.vendor)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.endObject()
    }

    /**
     * 38 = 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChallengeRequest").append(')')
    }
}
