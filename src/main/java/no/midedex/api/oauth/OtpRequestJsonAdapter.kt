/*
 * Converts OtpRequest to and from a JSON object with two required string fields, clientId and
 * phoneNumber. fromJson walks the object's keys, matches each against options by index and keeps
 * the value in a local. It builds the request only after endObject, once both fields are known.
 * toJson writes the same two names in a fixed order, so a value written here reads back equal.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OtpRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OtpRequest>() {
    /**
     * Index order matters: selectName returns 0 for clientId and 1 for phoneNumber, matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "phoneNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clientId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OtpRequest)"
    }

    override fun fromJson(reader: JsonReader): OtpRequest {
        var clientId: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps its last value, and an explicit JSON null fails
                // here instead of counting as missing.
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "clientId", "clientId", reader
                    )

                1 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "phoneNumber", "phoneNumber", reader
                    )

                -1 -> {
                    // Unknown keys are dropped, name then value, so extra fields never fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in field order, so for {} the error names clientId.
        return OtpRequest(
            clientId = clientId ?: throw Util.missingProperty(
                "clientId", "clientId", reader
            ),
            phoneNumber = phoneNumber ?: throw Util.missingProperty(
                "phoneNumber", "phoneNumber", reader
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: OtpRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
