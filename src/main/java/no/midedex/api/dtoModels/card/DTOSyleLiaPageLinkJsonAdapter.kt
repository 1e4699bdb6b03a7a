/*
 * Converts DTOSyleLiaPageLink to and from a JSON object keyed href, id and type, using adapters
 * that Moshi supplies when this adapter is built. fromJson reads keys in any order into locals,
 * skips keys it does not know, and builds the DTO at the end, leaving missing fields null; href is
 * not checked here. toJson writes all three keys in a fixed order.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.models.card.LinkType

class DTOSyleLiaPageLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOSyleLiaPageLink>() {
    /**
     * selectName returns 0 for href, 1 for id and 2 for type, which are the numbers the when
     * branches in fromJson test.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("href", "id", "type")

    /**
     * Shared by href and id, both of which are strings; the third argument is only a name for
     * Moshi's lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "href"
    )

    /**
     * Reads and writes type as LinkType using whatever adapter Moshi holds for that type.
     */
    private val nullableLinkTypeAdapter: JsonAdapter<LinkType?> =
        moshi.adapter(
            LinkType::class.java,
            emptySet(),
            "type"
        )

    /**
     * 43 is 21 for "GeneratedJsonAdapter(", plus 21 for "DTOSyleLiaPageLink", plus 1 for ')'.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DTOSyleLiaPageLink").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOSyleLiaPageLink {
        var href: String? = null
        var id: String? = null
        var type: LinkType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps only its last value, and any unmatched key yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    href = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    type = nullableLinkTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    // Drops an unknown key and its entire value so parsing can continue with the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOSyleLiaPageLink(
            href = href,
            id = id,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOSyleLiaPageLink?) {
        if (value_ == null) {
            // A null DTO is refused before beginObject, so the writer receives no output for it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are emitted even when their values are null; whether such pairs survive is up to
        // the writer's serializeNulls setting.
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableLinkTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
