/*
 * Converts JSON objects to DTOTVChannelLinks and back using Moshi's streaming reader and writer.
 * Both directions take five link fields. Four of them are DTOResourceLink values and share one
 * delegate adapter; evteTix goes through a separate DTOEvteTixLinks adapter. Reading accepts keys
 * in any order, while writing emits them in a fixed order.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.dtoModels.title.DTOEvteTixLinks

class DTOTVChannelLinksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOTVChannelLinks>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 4 in fromJson must follow this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("details", "evteTix", "logopack", "placeholderImage", "playDash")

    /**
     * This delegate is reused for details, logopack, placeholderImage and playDash, since all four
     * share the DTOResourceLink type.
     */
    private val nullableDTOResourceLinkAdapter: JsonAdapter<DTOResourceLink?> =
        moshi.adapter(DTOResourceLink::class.java, emptySet(), "details")

    private val nullableDTOEvteTixLinksAdapter: JsonAdapter<DTOEvteTixLinks?> =
        moshi.adapter(DTOEvteTixLinks::class.java, emptySet(), "evteTix")

    override fun toString(): String = "GeneratedJsonAdapter(DTOTVChannelLinks)"

    override fun fromJson(reader: JsonReader): DTOTVChannelLinks? {
        reader.beginObject()
        // Every field starts as null, so a key missing from the JSON leaves that link null. If a
        // key appears twice, the later value overwrites the earlier one.
        var details: DTOResourceLink? = null
        var evteTix: DTOEvteTixLinks? = null
        var logopack: DTOResourceLink? = null
        var placeholderImage: DTOResourceLink? = null
        var playDash: DTOResourceLink? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Names outside the five options return -1 and are consumed along with their
                    // whole value, so extra server fields are ignored instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> details = this.nullableDTOResourceLinkAdapter.fromJson(reader)

                1 -> evteTix = this.nullableDTOEvteTixLinksAdapter.fromJson(reader)

                2 -> logopack = this.nullableDTOResourceLinkAdapter.fromJson(reader)

                3 -> placeholderImage = this.nullableDTOResourceLinkAdapter.fromJson(reader)

                4 -> playDash = this.nullableDTOResourceLinkAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return DTOTVChannelLinks(
            details = details,
            evteTix = evteTix,
            logopack = logopack,
            placeholderImage = placeholderImage,
            playDash = playDash,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOTVChannelLinks?) {
        // A null top-level value is rejected here; callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written every time, even when their value is null; whether a null
        // member actually appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("details")
        this.nullableDTOResourceLinkAdapter.toJson(writer, value_.details)
        writer.name("evteTix")
        this.nullableDTOEvteTixLinksAdapter.toJson(writer, value_.evteTix)
        writer.name("logopack")
        this.nullableDTOResourceLinkAdapter.toJson(writer, value_.logopack)
        writer.name("placeholderImage")
        this.nullableDTOResourceLinkAdapter.toJson(writer, value_.placeholderImage)
        writer.name("playDash")
        this.nullableDTOResourceLinkAdapter.toJson(writer, value_.playDash)
        writer.endObject()
    }
}
