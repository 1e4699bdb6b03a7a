/*
 * Reads and writes DTOResourceLink as a JSON object with a single href field. Reading never fails
 * on a missing or null href; the null is carried into the DTO and left for its required-property
 * handling.
 */
package no.midedex.api.dto_models.links

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOResourceLinkJsonAdapter(
    moshi: Moshi
): JsonAdapter<DTOResourceLink>() {

    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "href"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DTOResourceLink)"

    @Suppress("UNUSED_EXPRESSION", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DTOResourceLink {
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for an unlisted name, whose name
            // and value are both skipped.
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOResourceLink(href)
    }

    override fun toJson(writer: JsonWriter, value: DTOResourceLink?) {
        // A null DTO throws rather than writing JSON null, but a null href is written as an
        // explicit null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.endObject()
    }
}
