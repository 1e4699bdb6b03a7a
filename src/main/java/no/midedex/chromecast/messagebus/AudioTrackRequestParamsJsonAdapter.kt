/*
 * Moshi adapter that maps AudioTrackRequestParams to and from a JSON object with one required
 * string key, language. Reading skips unknown keys and keeps the last language value seen, and
 * writing always emits exactly that single key.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class AudioTrackRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioTrackRequestParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("language")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "language")
    override fun fromJson(reader: JsonReader): AudioTrackRequestParams {
        reader.beginObject()
        var language: String? = null
        while (reader.hasNext()) {
            // -1 means the key is not language, so both its name and its value are skipped to keep
            // the reader aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    language = stringAdapter.fromJson(reader)
                    // A null value is rejected here, and an absent key is rejected after the loop,
                    // so the constructor never receives null.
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
        return AudioTrackRequestParams(
            language = language
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioTrackRequestParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }

    /**
     * The capacity 45 is 21 characters for the prefix, 23 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AudioTrackRequestParams").append(')')
    }
}
