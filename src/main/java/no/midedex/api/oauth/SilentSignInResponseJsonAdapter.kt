/*
 * Converts SilentSignInResponse to and from a JSON object whose only field, redirectUri, is a
 * required string. fromJson scans every key, keeps the last redirectUri value, skips all other
 * keys and builds the response after endObject. toJson writes that one field back.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SilentSignInResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SilentSignInResponse>() {

    /**
     * selectName returns 0 for redirectUri and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("redirectUri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "redirectUri"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SilentSignInResponse)"
    }

    override fun fromJson(reader: JsonReader): SilentSignInResponse {
        var redirectUri: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the value comes back null, as for "redirectUri": null, the read fails as an
                // unexpected null rather than a missing property.
                0 -> redirectUri = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "redirectUri",
                        "redirectUri",
                        reader
                    )


                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }


        reader.endObject()
        // Reaching this point without having seen the key, for example with {"other":1}, fails as
        // a missing property.
        return SilentSignInResponse(
            redirectUri = redirectUri ?: throw Util.missingProperty(
                "redirectUri",
                "redirectUri",
                reader
            ),
        )
    }


    override fun toJson(writer: JsonWriter, value_: SilentSignInResponse?) {
        // The adapter itself rejects a null value, so callers that may hold null must wrap it with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("redirectUri")
        stringAdapter.toJson(writer, value_.redirectUri)
        writer.endObject()
    }
}
