/*
 * Reads and writes DTOPrestartInfo as a JSON object with Moshi, using one nullable-string adapter
 * for all three fields. fromJson leaves any missing key as null and leaves presence checks to
 * DTOPrestartInfo, while toJson writes the fields in a fixed order.
 */
package no.midedex.api.dto_models.prestart_info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOPrestartInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DTOPrestartInfo>() {
    /**
     * The name order sets the indexes that selectName returns: 0 is minSupportedVersion, 1 is
     * minSupportedMessage and 2 is messageTitle, so reordering these names without changing the
     * when branches would mix up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minSupportedVersion", "minSupportedMessage", "messageTitle")

    /**
     * Looked up once at construction and reused for all three string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "minSupportedVersion")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DTOPrestartInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOPrestartInfo {
        // Each field starts as null, so a key absent from the object yields null rather than an
        // error.
        var minSupportedVersion: String? = null
        var minSupportedMessage: String? = null
        var messageTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minSupportedVersion = nullableStringAdapter.fromJson(reader)
                1 -> minSupportedMessage = nullableStringAdapter.fromJson(reader)
                2 -> messageTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOPrestartInfo(
            minSupportedVersion = minSupportedVersion,
            minSupportedMessage = minSupportedMessage,
            messageTitle = messageTitle,
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOPrestartInfo?) {
        // Null is rejected here, so a caller that may hold null must use the nullSafe wrapper that
        // the message names.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("minSupportedVersion")
        nullableStringAdapter.toJson(writer, value.minSupportedVersion)
        writer.name("minSupportedMessage")
        nullableStringAdapter.toJson(writer, value.minSupportedMessage)
        writer.name("messageTitle")
        nullableStringAdapter.toJson(writer, value.messageTitle)
        writer.endObject()
    }
}
