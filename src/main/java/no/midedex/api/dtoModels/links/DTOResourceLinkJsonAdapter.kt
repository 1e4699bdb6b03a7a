/*
 * Reads a JSON object into a DTOResourceLink by picking out its "href" key, and writes the same
 * one-key object back.
 */
package no.midedex.api.dtoModels.links

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DTOResourceLinkJsonAdapter(moshi: Moshi) : JsonAdapter<DTOResourceLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "href")

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(DTOResourceLink)") }

    override fun fromJson(reader: JsonReader): DTOResourceLink {
        // Stays null when the object has no "href" key, so a link without one is not rejected
        // here.
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Other keys are skipped together with their values, so extra fields in the
                    // link object are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOResourceLink(
            href
        )
    }

    /**
     * Null input throws NullPointerException; a non-null link is written as an object whose only
     * entry is "href".
     */
    override fun toJson(writer: JsonWriter, value_: DTOResourceLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
