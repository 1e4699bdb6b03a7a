/*
 * Reads and writes TVChannelLinks as a JSON object with Moshi. Reading stores each recognized key
 * in a local variable and builds the result once the object closes. Writing emits all five keys in
 * a fixed order. The field values are handled by two nested adapters taken from the Moshi instance
 * at construction: one shared by the four ResourceLink fields and one for the EvteTixLinks field.
 */
package no.midedex.api.models.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixLinks

class TVChannelLinksJsonAdapter(moshi: Moshi) : JsonAdapter<TVChannelLinks>() {
    /**
     * The order of these keys fixes the indices that selectName returns in fromJson, so reordering
     * the strings means reordering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("details", "evteTix", "logopack", "placeholderImage", "playDash")

    private val nullableResourceLinkAdapter: JsonAdapter<ResourceLink?> =
        moshi.adapter(ResourceLink::class.java, emptySet(), "details")
    private val nullableEvteTixLinksAdapter: JsonAdapter<EvteTixLinks?> =
        moshi.adapter(
            EvteTixLinks::class.java,
            emptySet(),
            "evteTix"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(TVChannelLinks)"

    override fun fromJson(reader: JsonReader): TVChannelLinks {
        var details: ResourceLink? = null
        var evteTix: EvteTixLinks? = null
        var logopack: ResourceLink? = null
        var placeholderImage: ResourceLink? = null
        var playDash: ResourceLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value. A key missing from the
            // JSON leaves its field null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> details = nullableResourceLinkAdapter.fromJson(reader)
                1 -> evteTix = nullableEvteTixLinksAdapter.fromJson(reader)
                2 -> logopack = nullableResourceLinkAdapter.fromJson(reader)
                3 -> placeholderImage = nullableResourceLinkAdapter.fromJson(reader)
                4 -> playDash = nullableResourceLinkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TVChannelLinks(
            details = details,
            evteTix = evteTix,
            logopack = logopack,
            placeholderImage = placeholderImage,
            playDash = playDash
        )
    }

    /**
     * A null value is rejected with NullPointerException rather than written as JSON null; callers
     * that need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TVChannelLinks?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("details")
        nullableResourceLinkAdapter.toJson(writer, value_.details)
        writer.name("evteTix")
        nullableEvteTixLinksAdapter.toJson(writer, value_.evteTix)
        writer.name("logopack")
        nullableResourceLinkAdapter.toJson(writer, value_.logopack)
        writer.name("placeholderImage")
        nullableResourceLinkAdapter.toJson(writer, value_.placeholderImage)
        writer.name("playDash")
        nullableResourceLinkAdapter.toJson(writer, value_.playDash)
        writer.endObject()
    }
}
