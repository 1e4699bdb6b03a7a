/*
 * Reads and writes DTOPlayInfo as a JSON object with the keys format and playUri, using delegate
 * adapters taken once from the given Moshi. fromJson leaves missing keys null and skips unknown
 * ones, so a DTOPlayInfo built here can still fail in toValidResponse. toJson writes both keys in
 * that order and rejects a null top-level value.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.models.StreamingFormat

class DTOPlayInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOPlayInfo>() {
    /**
     * Index 0 and 1 here are the branch values matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("format", "playUri")
    private val nullableStreamingFormatAdapter: JsonAdapter<StreamingFormat?> =
        moshi.adapter(StreamingFormat::class.java, emptySet(), "format")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "playUri")

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("DTOPlayInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): DTOPlayInfo {
        var format: StreamingFormat? = null
        var playUri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> format = nullableStreamingFormatAdapter.fromJson(reader)
                1 -> playUri = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DTOPlayInfo(format = format, playUri = playUri)
    }

    override fun toJson(writer: JsonWriter, value: DTOPlayInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        nullableStreamingFormatAdapter.toJson(writer, value.format)
        writer.name("playUri")
        nullableStringAdapter.toJson(writer, value.playUri)
        writer.endObject()
    }
}
