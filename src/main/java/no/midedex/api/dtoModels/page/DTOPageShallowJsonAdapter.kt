/*
 * Converts JSON objects with the keys id, link, name, order and slug to DTOPageShallow and back,
 * using Moshi. fromJson reads the object's names one by one. It matches each name against the
 * prebuilt options table and sends the value to a shared String adapter or to a boxed Int adapter.
 * toJson writes the same five keys in a fixed order. Every field is nullable, so a missing key
 * leaves that field null instead of failing.
 */
package no.midedex.api.dtoModels.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOPageShallowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOPageShallow>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is id and 4 is slug.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "link", "name", "order", "slug")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null can produce a null order.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    override fun fromJson(reader: JsonReader): DTOPageShallow {
        reader.beginObject()

        var id: String? = null
        var link: String? = null
        var name: String? = null
        var order: Int? = null
        var slug: String? = null

        while (reader.hasNext()) {
            // An unknown key returns -1. A key repeated in the input overwrites the earlier value,
            // because the later assignment wins.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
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
            id = id,
            link = link,
            name = name,
            order = order,
            slug = slug
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOPageShallow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for the
     * class name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("DTOPageShallow")
        append(')')
    }
}
