/*
 * Reads and writes DTOPageShallow as a flat JSON object of five fields. fromJson collects each
 * recognised name into a nullable local, in whatever order the keys arrive, and skips names it
 * does not know. It accepts missing or null values for every field, leaving required-field checks
 * to the DTO. toJson writes all five names in a fixed order, including explicit nulls.
 */
package no.midedex.api.dto_models.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOPageShallowJsonAdapter(
    moshi: Moshi
): JsonAdapter<DTOPageShallow>() {

    /**
     * The selectName results in fromJson are positions in this list, so the order here must match
     * the branches there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "link",
        "name",
        "order",
        "slug"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Uses the boxed Int type so that a JSON null reads as null instead of failing as it would for
     * a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "order"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DTOPageShallow)"

    @Suppress("UNUSED_EXPRESSION", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DTOPageShallow {
        var id: String? = null
        var link: String? = null
        var name: String? = null
        var order: Int? = null
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                // A non-integer number such as 1.5 makes this adapter throw rather than truncate
                // the value.
                3 -> order = nullableIntAdapter.fromJson(reader)
                4 -> slug = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOPageShallow(
            id,
            link,
            name,
            order,
            slug
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOPageShallow?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.endObject()
    }
}
