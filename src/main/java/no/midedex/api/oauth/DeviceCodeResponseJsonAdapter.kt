/*
 * Reads and writes DeviceCodeResponse as a JSON object whose six keys are all required and
 * non-null. fromJson keeps each field in a nullable local and fills it when its key appears. If a
 * key holds JSON null, it fails at once. After the object closes, it fails again for any key never
 * seen, so only complete bodies produce an object. toJson writes the six keys in options order.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DeviceCodeResponse].
 *
 * Keep field names and order consistent with the [DeviceCodeResponse] data class.
 */
class DeviceCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceCodeResponse>() {
    /**
     * The branch numbers in fromJson are indices into this list, so its order must match the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device_code",
        "user_code",
        "verification_uri",
        "verification_uri_complete",
        "expires_in",
        "interval"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "device_code")

    /**
     * Int::class.java is the primitive int type, unlike the boxed type used for the nullable field
     * in ChipTokenResponseJsonAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expires_in")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceCodeResponse)"

    override fun fromJson(reader: JsonReader): DeviceCodeResponse {
        // The locals are nullable so that null can mean "not seen yet" until the presence checks
        // after endObject.
        var device_code: String? = null
        var user_code: String? = null
        var verification_uri: String? = null
        var verification_uri_complete: String? = null
        var expires_in: Int? = null
        var interval: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are dropped by the -1 branch. A repeated known key overwrites the
            // earlier value, since each branch just reassigns its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    device_code = stringAdapter.fromJson(reader)
                    // This covers a key that is present with a null value, such as {"device_code":
                    // null}. unexpectedNull builds an exception naming the field and the reader's
                    // path, and that exception is thrown.
                    if (device_code == null) throw Util.unexpectedNull("device_code", "device_code", reader)
                }
                1 -> {
                    user_code = stringAdapter.fromJson(reader)
                    if (user_code == null) throw Util.unexpectedNull("user_code", "user_code", reader)
                }
                2 -> {
                    verification_uri = stringAdapter.fromJson(reader)
                    if (verification_uri == null) throw Util.unexpectedNull("verification_uri", "verification_uri", reader)
                }
                3 -> {
                    verification_uri_complete = stringAdapter.fromJson(reader)
                    if (verification_uri_complete == null) throw Util.unexpectedNull("verification_uri_complete", "verification_uri_complete", reader)
                }
                4 -> {
                    expires_in = intAdapter.fromJson(reader)
                    if (expires_in == null) throw Util.unexpectedNull("expires_in", "expires_in", reader)
                }
                5 -> {
                    interval = intAdapter.fromJson(reader)
                    if (interval == null) throw Util.unexpectedNull("interval", "interval", reader)
                }
            }
        }
        reader.endObject()

        // missingProperty covers keys that never appeared. The checks run in field order, so if
        // both user_code and interval are missing, only user_code is reported.
        if (device_code == null) throw Util.missingProperty("device_code", "device_code", reader)
        if (user_code == null) throw Util.missingProperty("user_code", "user_code", reader)
        if (verification_uri == null) throw Util.missingProperty("verification_uri", "verification_uri", reader)
        if (verification_uri_complete == null) throw Util.missingProperty("verification_uri_complete", "verification_uri_complete", reader)
        if (expires_in == null) throw Util.missingProperty("expires_in", "expires_in", reader)
        if (interval == null) throw Util.missingProperty("interval", "interval", reader)

        // Past the checks, every local is smart-cast to non-null, which lets it flow into the
        // constructor's non-null parameters.
        return DeviceCodeResponse(
            device_code = device_code,
            user_code = user_code,
            verification_uri = verification_uri,
            verification_uri_complete = verification_uri_complete,
            expires_in = expires_in,
            interval = interval
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceCodeResponse?) {
        // Writing null throws. Wrapping this adapter with nullSafe() makes it emit JSON null
        // instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys follow the same order as options, each name followed by its value from the matching
        // adapter.
        writer.beginObject()
        writer.name("device_code")
        stringAdapter.toJson(writer, value_.device_code)
        writer.name("user_code")
        stringAdapter.toJson(writer, value_.user_code)
        writer.name("verification_uri")
        stringAdapter.toJson(writer, value_.verification_uri)
        writer.name("verification_uri_complete")
        stringAdapter.toJson(writer, value_.verification_uri_complete)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expires_in)
        writer.name("interval")
        intAdapter.toJson(writer, value_.interval)
        writer.endObject()
    }
}
