/*
 * Converts DiscoveryDoc to and from JSON with Moshi and treats all five of its keys as required.
 * fromJson reads keys in any order into nullable locals. It rejects an explicit JSON null as soon
 * as that value is read, but rejects an absent key only after the whole object has been consumed.
 * toJson writes all five keys back in table order.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscoveryDocJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryDoc>() {
    /**
     * These positions are the indices that selectName returns and that the branches in fromJson
     * match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authorization_endpoint",
            "token_endpoint", "end_session_endpoint", "device_authorization_endpoint",
            "grant_types_supported")

    /**
     * One String adapter serves all four endpoint fields; the field name passed is only used in
     * Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authorization_endpoint")

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi supplies a collection
     * adapter with String elements.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "grant_types_supported")

    override fun toString(): String = "GeneratedJsonAdapter(DiscoveryDoc)"

    override fun fromJson(reader: JsonReader): DiscoveryDoc {
        var authorization_endpoint: String? = null
        var token_endpoint: String? = null
        var end_session_endpoint: String? = null
        var device_authorization_endpoint: String? = null
        var grant_types_supported: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with the value null fails here at once; for example,
                    // "authorization_endpoint": null throws the JsonDataException built by
                    // unexpectedNull.
                    authorization_endpoint = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authorization_endpoint", "authorization_endpoint",
                            reader)
                }

                1 -> {
                    // For example, {"token_endpoint": null, ...} stops here, before any later key
                    // is read.
                    token_endpoint = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("token_endpoint", "token_endpoint", reader)
                }

                2 -> {
                    end_session_endpoint = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("end_session_endpoint", "end_session_endpoint",
                            reader)
                }

                3 -> {
                    device_authorization_endpoint = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("device_authorization_endpoint",
                            "device_authorization_endpoint", reader)
                }

                4 -> {
                    // An empty array is accepted, and only a null list is rejected.
                    grant_types_supported = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("grant_types_supported", "grant_types_supported",
                            reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName has to come
                    // before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared; for example, a document
        // lacking end_session_endpoint throws missingProperty for that key. Arguments are
        // evaluated in order, so only the first absent field is reported.
        return DiscoveryDoc(
                authorization_endpoint = authorization_endpoint ?: throw
                        Util.missingProperty("authorization_endpoint", "authorization_endpoint",
                        reader),
                token_endpoint = token_endpoint ?: throw
                        Util.missingProperty("token_endpoint", "token_endpoint", reader),
                end_session_endpoint = end_session_endpoint ?: throw
                        Util.missingProperty("end_session_endpoint", "end_session_endpoint",
                        reader),
                device_authorization_endpoint = device_authorization_endpoint ?: throw
                        Util.missingProperty("device_authorization_endpoint",
                        "device_authorization_endpoint", reader),
                grant_types_supported = grant_types_supported ?: throw
                        Util.missingProperty("grant_types_supported", "grant_types_supported",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscoveryDoc?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is non-null, so each key is written with a real value, in the same order as
        // options.
        writer.beginObject()
        writer.name("authorization_endpoint")
        stringAdapter.toJson(writer, value_.authorization_endpoint)
        writer.name("token_endpoint")
        stringAdapter.toJson(writer, value_.token_endpoint)
        writer.name("end_session_endpoint")
        stringAdapter.toJson(writer, value_.end_session_endpoint)
        writer.name("device_authorization_endpoint")
        stringAdapter.toJson(writer, value_.device_authorization_endpoint)
        writer.name("grant_types_supported")
        listOfStringAdapter.toJson(writer, value_.grant_types_supported)
        writer.endObject()
    }
}
