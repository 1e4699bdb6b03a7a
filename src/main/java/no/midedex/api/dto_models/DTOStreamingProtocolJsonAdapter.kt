/*
 * Reads and writes DTOStreamingProtocol as a JSON object with the keys protocol, manifestUrl and
 * licenseUrl, using Moshi's streaming reader and writer. fromJson accepts missing, null or unknown
 * keys and leaves checking to the DTO's getResponse. toJson writes every key, including null
 * values.
 */
package no.midedex.api.dto_models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.models.MediaType

class DTOStreamingProtocolJsonAdapter(moshi: Moshi) : JsonAdapter<DTOStreamingProtocol>() {
    /**
     * The indexes in this list match the numbered branches in fromJson: 0 is protocol, 1 is
     * manifestUrl and 2 is licenseUrl.
     */
    private val options = JsonReader.Options.of("protocol", "manifestUrl", "licenseUrl")
    private val nullableMediaTypeAdapter: JsonAdapter<MediaType?> = moshi.adapter(MediaType::class.java, emptySet(), "protocol")
    /**
     * One String adapter serves both manifestUrl and licenseUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "manifestUrl")

    override fun toString(): String = StringBuilder(42).append("GeneratedJsonAdapter(").append("DTOStreamingProtocol").append(')').toString()

    override fun fromJson(reader: JsonReader): DTOStreamingProtocol {
        var protocol: MediaType? = null
        var manifestUrl: String? = null
        var licenseUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> protocol = nullableMediaTypeAdapter.fromJson(reader)
                1 -> manifestUrl = nullableStringAdapter.fromJson(reader)
                2 -> licenseUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the loop stays
                    // lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value overwrites the earlier one.
        return DTOStreamingProtocol(protocol, manifestUrl, licenseUrl)
    }

    override fun toJson(writer: JsonWriter, value: DTOStreamingProtocol?) {
        // Only the DTO itself must be non-null. Null fields inside it are written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("protocol")
        nullableMediaTypeAdapter.toJson(writer, value.protocol)
        writer.name("manifestUrl")
        nullableStringAdapter.toJson(writer, value.manifestUrl)
        writer.name("licenseUrl")
        nullableStringAdapter.toJson(writer, value.licenseUrl)
        writer.endObject()
    }
}
