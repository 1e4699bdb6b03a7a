/*
 * Converts a TextTrackRequestParams to and from a JSON object with a single string member
 * "language", delegating the string itself to Moshi's String adapter. Reading skips other members
 * and keeps the last language value; writing always emits just that member.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class TextTrackRequestParamsJsonAdapter(moshi: Moshi) : JsonAdapter<TextTrackRequestParams>() {
    /**
     * selectName returns 0 for "language" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "language")

    public override fun fromJson(reader: JsonReader): TextTrackRequestParams {
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null language throws here; an absent one throws only after the
                    // object closes.
                    language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"lang":"no"} fails with missingProperty, since lang is skipped as unknown.
        return TextTrackRequestParams(
            language = language ?: throw Util.missingProperty("language", "language", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TextTrackRequestParams?) {
        // Nulls need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TextTrackRequestParams").append(')')
    }
}
