/*
 * Converts a ResourceLink to and from a JSON object with one href field. Reading walks the
 * object's names, hands the href value to a String adapter taken from the Moshi instance, skips
 * every other name, and builds the link only after endObject. Writing throws on a null link, then
 * emits that single field through the same String adapter.
 */
package no.midedex.api.models.links

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResourceLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResourceLink>() {
    /**
     * selectName returns 0 for href and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "href",
        )

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ResourceLink")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ResourceLink {
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    href =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("href", "href", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null href value fails while it is read, but a missing href key fails only here, after
        // the whole object is consumed. With duplicate href keys, the last value wins.
        return ResourceLink(
            href = href ?: throw Util.missingProperty("href", "href", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ResourceLink?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
