/*
 * Reads and writes TextTrackChangedData as a JSON object with one optional "language" string.
 * Reading never fails because of that member. The local starts as null and is overwritten only
 * when "language" appears, and any other members are skipped. Writing always passes the "language"
 * name and its value, null included, to the writer.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TextTrackChangedDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TextTrackChangedData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("language")

    /**
     * Nullable adapter, so a JSON null for language is stored as null instead of raising
     * unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java,
        emptySet(), "language")

    override fun fromJson(reader: JsonReader): TextTrackChangedData {
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} or {"language":null}, language stays null, and the object is still built without
        // error.
        return TextTrackChangedData(
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value: TextTrackChangedData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TextTrackChangedData").append(')')
    }
}
