/*
 * Reads and writes ChipTokenResponse as a JSON object with eight keys, none of them required.
 * fromJson matches each key against the options table by index and decodes it with the shared
 * String or Int adapter. It then builds the object from whatever it saw: absent keys stay null and
 * unknown keys are skipped. toJson writes all eight keys, passing null values on to the delegate
 * adapters.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [ChipTokenResponse].
 *
 * Keep the field names and order consistent with [ChipTokenResponse].
 */
class ChipTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChipTokenResponse>() {

    /**
     * Each name's index is its branch number in fromJson, so reordering or inserting a name
     * requires renumbering the when branches. For example, "expires_in" is index 2 and goes to the
     * Int adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error_uri",
        "access_token",
        "expires_in",
        "refresh_token",
        "id_token",
        "customer_id",
        "first_name",
        "name"
    )

    /**
     * One String adapter is shared by all seven text fields. The "error_uri" argument is only the
     * field name Moshi uses when reporting problems.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "error_uri"
    )

    /**
     * Int::class.javaObjectType asks for the boxed Integer type rather than primitive int,
     * matching the nullable Int? property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "expires_in"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ChipTokenResponse)"

    override fun fromJson(reader: JsonReader): ChipTokenResponse {
        var error_uri: String? = null
        var access_token: String? = null
        var expires_in: Int? = null
        var refresh_token: String? = null
        var id_token: String? = null
        var customer_id: String? = null
        var first_name: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other name. A
            // repeated key simply overwrites its local with the later value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> error_uri = nullableStringAdapter.fromJson(reader)
                1 -> access_token = nullableStringAdapter.fromJson(reader)
                2 -> expires_in = nullableIntAdapter.fromJson(reader)
                3 -> refresh_token = nullableStringAdapter.fromJson(reader)
                4 -> id_token = nullableStringAdapter.fromJson(reader)
                5 -> customer_id = nullableStringAdapter.fromJson(reader)
                6 -> first_name = nullableStringAdapter.fromJson(reader)
                7 -> name = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No field is checked for presence here. A body holding only error_uri still yields an
        // object, and toToken decides whether it is usable.
        return ChipTokenResponse(
            error_uri = error_uri,
            access_token = access_token,
            expires_in = expires_in,
            refresh_token = refresh_token,
            id_token = id_token,
            customer_id = customer_id,
            first_name = first_name,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChipTokenResponse?) {
        if (value_ == null) {
            // A null value cannot be written directly. Wrapping this adapter with nullSafe() makes
            // it emit JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, each name followed by its value.
        writer.beginObject()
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
        writer.name("customer_id")
        nullableStringAdapter.toJson(writer, value_.customer_id)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.first_name)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
