/*
 * Reads and writes DTOCardChannel as a JSON object with the names id and link, using Moshi
 * adapters for a nullable Int and a nullable String.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOCardChannelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOCardChannel>() {

    /**
     * The index of each name here is what selectName returns, so this order must match the 0 and 1
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "link")

    /**
     * javaObjectType asks for the boxed Integer type, so the adapter's value can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "id",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "link",
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("DTOCardChannel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DTOCardChannel {
        var id: Int? = null
        var link: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 is a name not in options; its value is skipped so the reader stays in
            // step with the object.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No name is needed here, so an empty object gives both values as null.
        return DTOCardChannel(
            id = id,
            link = link,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOCardChannel?) {
        // Only a null channel is refused; null fields inside it go through the nullable adapters.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
