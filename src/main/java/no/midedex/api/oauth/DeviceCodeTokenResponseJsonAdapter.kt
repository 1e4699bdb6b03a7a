/*
 * Converts DeviceCodeTokenResponse to and from JSON with Moshi. fromJson matches each key against
 * a fixed name table and decodes its value with an adapter fetched from the Moshi instance at
 * construction. It skips unknown keys and builds the response once the object closes. toJson
 * writes the same seven keys back in table order.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceCodeTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceCodeTokenResponse>() {
    /**
     * The order here sets the index that selectName returns, and the branches in fromJson match on
     * that index, so adding or moving a key means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error",
            "error_description", "error_uri", "access_token", "expires_in", "refresh_token", "id_token")

    private val nullableErrorCodeAdapter: JsonAdapter<ErrorCode?> =
            moshi.adapter(ErrorCode::class.java, emptySet(), "error")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "error_description")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null; the primitive
     * int adapter would reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "expires_in")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceCodeTokenResponse)"

    override fun fromJson(reader: JsonReader): DeviceCodeTokenResponse {
        var error: ErrorCode? = null
        var error_description: String? = null
        var error_uri: String? = null
        var access_token: String? = null
        var expires_in: Int? = null
        var refresh_token: String? = null
        var id_token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> error = nullableErrorCodeAdapter.fromJson(reader)
                1 -> error_description = nullableStringAdapter.fromJson(reader)
                2 -> error_uri = nullableStringAdapter.fromJson(reader)
                3 -> access_token = nullableStringAdapter.fromJson(reader)
                4 -> expires_in = nullableIntAdapter.fromJson(reader)
                5 -> refresh_token = nullableStringAdapter.fromJson(reader)
                6 -> id_token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must run first;
                    // skipValue then drops the whole value, nested containers included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required, so an empty object yields all seven fields null, which toToken then
        // turns into null.
        return DeviceCodeTokenResponse(
                error = error,
                error_description = error_description,
                error_uri = error_uri,
                access_token = access_token,
                expires_in = expires_in,
                refresh_token = refresh_token,
                id_token = id_token
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceCodeTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, and null fields are handed to the adapters
        // rather than skipped here.
        writer.beginObject()
        writer.name("error")
        nullableErrorCodeAdapter.toJson(writer, value_.error)
        writer.name("error_description")
        nullableStringAdapter.toJson(writer, value_.error_description)
        writer.name("error_uri")
        nullableStringAdapter.toJson(writer, value_.error_uri)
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
