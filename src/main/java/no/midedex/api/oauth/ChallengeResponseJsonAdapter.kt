/*
 * Converts ChallengeResponse to and from a JSON object with a single required string, challenge.
 * Unknown keys are skipped on read, and a missing or null challenge throws.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ChallengeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("challenge")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "challenge")

    override fun fromJson(reader: JsonReader): ChallengeResponse {
        // Stays null unless the key appears, which is how a missing challenge is detected after
        // the loop.
        var challenge: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here via unexpectedNull, and a repeated key keeps the
                // last value.
                0 -> challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge", "challenge", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChallengeResponse(
            challenge = challenge ?: throw Util.missingProperty("challenge", "challenge",
                    reader)
        )
    }

    /**
     * A null value is rejected outright; callers wanting null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChallengeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge")
        stringAdapter.toJson(writer, value_.challenge)
        writer.endObject()
    }

    /**
     * 39 = 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ChallengeResponse").append(')')
    }
}
