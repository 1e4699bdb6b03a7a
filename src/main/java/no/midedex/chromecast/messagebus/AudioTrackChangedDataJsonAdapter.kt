/*
 * Moshi adapter that maps AudioTrackChangedData to and from a JSON object with one required string
 * key, language. Reading walks every key, keeps the last language value seen and skips unknown
 * keys, then checks that one was found; writing always emits exactly that single key.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class AudioTrackChangedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioTrackChangedData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("language")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "language")
    override fun fromJson(reader: JsonReader): AudioTrackChangedData {
        reader.beginObject()
        var language: String? = null
        while (reader.hasNext()) {
            // selectName gives the matching index in options, or -1 for any other key; both the
            // name and the value are then skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    language = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, separately from an absent key, which fails
                    // only after the object is closed.
                    if (language == null) {
                        throw Util.unexpectedNull("language", "language", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (language == null) {
            throw Util.missingProperty("language", "language", reader)
        }
        return AudioTrackChangedData(
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioTrackChangedData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 characters for the prefix, 21 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AudioTrackChangedData").append(')')
    }
}
