/*
 * Reads and writes DTOOriginChannel as a JSON object with Moshi. Three delegate adapters, one per
 * value type, are fetched from the given Moshi once and shared by every field of that type.
 * fromJson accepts keys in any order, leaves absent keys null and skips unknown ones, then builds
 * the object in one constructor call. toJson writes all eight keys in a fixed order.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.dto_models.links.DTOLinks

class DTOOriginChannelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOOriginChannel>() {
    /**
     * Positions in this list are the indices that selectName returns and that the when branches in
     * fromJson match on, so reordering or inserting a name here needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelId",
        "stbId",
        "serviceName",
        "logoUrl",
        "logoUrlSvg",
        "logoUrlSvgSquare",
        "baseName",
        "_links",
    )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "channelId")
    /**
     * This one String? adapter serves all five string fields; the name argument does not tie it to
     * serviceName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serviceName")
    private val nullableDTOLinksAdapter: JsonAdapter<DTOLinks?> =
        moshi.adapter(DTOLinks::class.java, emptySet(), "_links")

    override fun toString(): String =
        buildString(38) {
            // Capacity 38 is the exact length of the result: 21 characters of prefix, 16 of class
            // name and 1 closing parenthesis.
            append("GeneratedJsonAdapter(").append("DTOOriginChannel").append(')')
        }

    override fun fromJson(reader: JsonReader): DTOOriginChannel {
        var channelId: Int? = null
        var stbId: Int? = null
        var serviceName: String? = null
        var logoUrl: String? = null
        var logoUrlSvg: String? = null
        var logoUrlSvgSquare: String? = null
        var baseName: String? = null
        var links: DTOLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For -1, a name not in options, both name and value are skipped so extra keys don't
            // fail parsing; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> channelId = nullableIntAdapter.fromJson(reader)
                1 -> stbId = nullableIntAdapter.fromJson(reader)
                2 -> serviceName = nullableStringAdapter.fromJson(reader)
                3 -> logoUrl = nullableStringAdapter.fromJson(reader)
                4 -> logoUrlSvg = nullableStringAdapter.fromJson(reader)
                5 -> logoUrlSvgSquare = nullableStringAdapter.fromJson(reader)
                6 -> baseName = nullableStringAdapter.fromJson(reader)
                7 -> links = nullableDTOLinksAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DTOOriginChannel(
            channelId = channelId,
            stbId = stbId,
            serviceName = serviceName,
            logoUrl = logoUrl,
            logoUrlSvg = logoUrlSvg,
            logoUrlSvgSquare = logoUrlSvgSquare,
            baseName = baseName,
            _links = links
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOOriginChannel?) {
        if (value == null) {
            // A null value throws instead of writing JSON null; Moshi's nullSafe() wrapper deals
            // with null before this is reached.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        nullableIntAdapter.toJson(writer, value.channelId)
        writer.name("stbId")
        nullableIntAdapter.toJson(writer, value.stbId)
        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value.serviceName)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("logoUrlSvg")
        nullableStringAdapter.toJson(writer, value.logoUrlSvg)
        writer.name("logoUrlSvgSquare")
        nullableStringAdapter.toJson(writer, value.logoUrlSvgSquare)
        writer.name("baseName")
        nullableStringAdapter.toJson(writer, value.baseName)
        writer.name("_links")
        nullableDTOLinksAdapter.toJson(writer, value._links)
        writer.endObject()
    }
}
