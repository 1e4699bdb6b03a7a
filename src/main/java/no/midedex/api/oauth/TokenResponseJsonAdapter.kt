/*
 * Converts TokenResponse to and from JSON, with all five fields optional. fromJson fills locals
 * from matching keys, drops unknown ones and builds the response after endObject without any
 * presence checks. An empty object {} therefore yields a response with every field null, and
 * deciding whether the tokens are usable is left to TokenResponse.toToken. toJson writes all five
 * names in a fixed order.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TokenResponse>() {
    /**
     * Position in this list is the index selectName returns, and the when in fromJson depends on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error", "access_token", "expires_in", "refresh_token", "id_token"
    )

    private val nullableErrorCodeAdapter: JsonAdapter<ErrorCode?> = moshi.adapter(
        ErrorCode::class.java, emptySet(), "error"
    )

    /**
     * One nullable string adapter serves access_token, refresh_token and id_token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "access_token"
    )

    /**
     * Uses the boxed Integer type so the adapter's result can be null instead of a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType, emptySet(), "expires_in"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(TokenResponse)"
    }

    override fun fromJson(reader: JsonReader): TokenResponse {
        var error: ErrorCode? = null
        var access_token: String? = null
        var expires_in: Int? = null
        var refresh_token: String? = null
        var id_token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the required-field adapters, a JSON null here simply stores null, and a
                // repeated key overwrites the earlier value.
                0 -> error = nullableErrorCodeAdapter.fromJson(reader)

                1 -> access_token = nullableStringAdapter.fromJson(reader)

                2 -> expires_in = nullableIntAdapter.fromJson(reader)

                3 -> refresh_token = nullableStringAdapter.fromJson(reader)

                4 -> id_token = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenResponse(
            error = error,
            access_token = access_token,
            expires_in = expires_in,
            refresh_token = refresh_token,
            id_token = id_token,
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: TokenResponse?
    ) {
        // Only the object itself must be non-null; null fields are passed to the writer as nulls.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("error")
        nullableErrorCodeAdapter.toJson(writer, value_.error)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.access_token)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, value_.expires_in)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refresh_token)
        writer.name("id_token")
        nullableStringAdapter.toJson(writer, value_.id_token)
        writer.endObject()
    }
}
