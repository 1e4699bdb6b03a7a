/*
 * Converts CollectionLink to and from a JSON object through Moshi. fromJson reads the four known
 * keys in any order into locals, skips any other keys, and builds the object only after the
 * closing brace. toJson always writes all four keys in a fixed order. name and link must be
 * present and non-null. pageId and slug may be missing or null, and a null one is written as JSON
 * null.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionLink>() {
    /**
     * The position of each key here is the case number used in fromJson, so reordering these
     * strings means renumbering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pageId",
            "name",
            "slug",
            "link",
        )

    /**
     * Reused for slug as well as pageId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "pageId",
        )

    /**
     * Can still yield null for a JSON null token, which is why each use below checks for null and
     * throws.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(CollectionLink)") }

    override fun fromJson(reader: JsonReader): CollectionLink {
        var pageId: String? = null
        var name: String? = null
        var slug: String? = null
        var link: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pageId = nullableStringAdapter.fromJson(reader)
                // An explicit null for name fails here with unexpectedNull, while a missing name
                // key fails later, at construction, with missingProperty.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> slug = nullableStringAdapter.fromJson(reader)
                3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    // A result of -1 means the key is not in options. Both the name and its value
                    // must be skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears more than once, the last value read wins.
        return CollectionLink(
            pageId = pageId,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            slug = slug,
            link = link ?: throw Util.missingProperty("link", "link", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CollectionLink?,
    ) {
        if (value_ == null) {
            // This adapter never writes JSON null for a whole object. Wrapping it with nullSafe()
            // covers that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageId")
        nullableStringAdapter.toJson(writer, value_.pageId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
