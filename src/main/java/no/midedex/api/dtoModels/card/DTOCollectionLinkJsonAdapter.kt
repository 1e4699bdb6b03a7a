/*
 * Reads and writes a DTOCollectionLink as a JSON object with four optional string keys. fromJson
 * matches keys by index against options, fills locals that default to null and builds the DTO
 * after the closing brace. toJson writes the same four keys back in the same order. One string
 * adapter, built once from the supplied Moshi, handles every field.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOCollectionLinkJsonAdapter (
    moshi: Moshi
) : JsonAdapter<DTOCollectionLink>() {
    /**
     * The order fixes the selectName indices used in fromJson, from pageId at 0 through link at 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pageId",
        "name",
        "slug",
        "link")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pageId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DTOCollectionLink)"

    /**
     * No key is required here. Absent keys leave null and a repeated key keeps its last value, so
     * a missing name or link is not caught here, though toValidResponse's !! would throw on it.
     */
    override fun fromJson(reader: JsonReader): DTOCollectionLink {
        var pageId: String? = null
        var name: String? = null
        var slug: String? = null
        var link: String? = null
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> pageId = nullableStringAdapter.fromJson(reader)
                    1 -> name = nullableStringAdapter.fromJson(reader)
                    2 -> slug = nullableStringAdapter.fromJson(reader)
                    3 -> link = nullableStringAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            DTOCollectionLink(
                pageId = pageId,
                name = name,
                slug = slug,
                link = link
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DTOCollectionLink?) {
        // Null input is refused rather than being written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("pageId")
            nullableStringAdapter.toJson(writer, value_.pageId)
            name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            name("slug")
            nullableStringAdapter.toJson(writer, value_.slug)
            name("link")
            nullableStringAdapter.toJson(writer, value_.link)
            endObject()
        }
    }
}
