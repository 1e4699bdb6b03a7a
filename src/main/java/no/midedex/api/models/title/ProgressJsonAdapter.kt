/*
 * Reads and writes Progress as a JSON object with one progressSeconds number, and hands the number
 * itself to Moshi's Long adapter. fromJson skips unknown keys but throws if the key is missing or
 * null. toJson rejects a null Progress.
 */
package no.midedex.api.models.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProgressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Progress>() {
    /**
     * Pre-encoded key list: selectName returns 0 for progressSeconds and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("progressSeconds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "progressSeconds")

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Progress").append(')')
        }

    override fun fromJson(reader: JsonReader): Progress {
        var progressSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value overwrites the earlier one.
                0 -> progressSeconds = longAdapter.fromJson(reader) ?: throw unexpectedNull("progressSeconds", "progressSeconds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"progressSeconds":42,"x":1} gives Progress(42), while {} throws
        // missingProperty.
        return Progress(
            progressSeconds = progressSeconds ?: throw missingProperty("progressSeconds", "progressSeconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Progress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The field is always written, because progressSeconds is non-null.
        writer.beginObject()
        writer.name("progressSeconds")
        longAdapter.toJson(writer, value_.progressSeconds)
        writer.endObject()
    }
}
