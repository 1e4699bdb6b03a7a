/*
 * Reads and writes DTOStreamingProtocol as a JSON object with the keys protocol, manifestUrl,
 * licenseUrl and domain. Reading puts each known key into a local nullable variable and builds the
 * DTO from them at the end, so absent keys simply stay null. The required-field check happens
 * later, in DTOModel.response. Writing emits the same four names in a fixed order through the same
 * field adapters.
 */
package no.midedex.api.dtoModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.models.MediaType

/**
 * Moshi adapter for [DTOStreamingProtocol].
 *
 * @see no.midedex.api.dtoModels.DTOStreamingProtocol
 * @see JsonAdapter
 */
class DTOStreamingProtocolJsonAdapter(moshi: Moshi) : JsonAdapter<DTOStreamingProtocol>() {
    /**
     * The key order here fixes the indexes that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("protocol", "manifestUrl", "licenseUrl", "domain")
    private val nullableMediaTypeAdapter: JsonAdapter<MediaType?> = moshi.adapter(MediaType::class.java, emptySet(), "protocol")
    /**
     * Shared by manifestUrl, licenseUrl and domain.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "manifestUrl")
    override fun toString(): String = buildString(capacity = 42) { append("GeneratedJsonAdapter").append("(").append("DTOStreamingProtocol").append(")") }
    override fun fromJson(reader: JsonReader): DTOStreamingProtocol {
        var protocol: MediaType? = null
        var manifestUrl: String? = null
        var licenseUrl: String? = null
        var domain: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> protocol = nullableMediaTypeAdapter.fromJson(reader)
                1 -> manifestUrl = nullableStringAdapter.fromJson(reader)
                2 -> licenseUrl = nullableStringAdapter.fromJson(reader)
                3 -> domain = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOStreamingProtocol(protocol, manifestUrl, licenseUrl, domain)
    }

    /**
     * Throws only when the DTO itself is null; null fields are passed to their adapters like any
     * other value.
     */
    override fun toJson(writer: JsonWriter, value_: DTOStreamingProtocol?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("protocol")
        nullableMediaTypeAdapter.toJson(writer, value_.protocol)
        writer.name("manifestUrl")
        nullableStringAdapter.toJson(writer, value_.manifestUrl)
        writer.name("licenseUrl")
        nullableStringAdapter.toJson(writer, value_.licenseUrl)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value_.domain)
        writer.endObject()
    }
}
