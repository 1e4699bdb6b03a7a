/*
 * Converts DTOOriginChannel to and from a JSON object. Names are matched against the options table
 * by index, and each value is sent to an Int, String or DTOLinks adapter taken from the same Moshi
 * instance. The nested "_links" object is delegated entirely to the DTOLinks adapter. No field is
 * required here; missing values only fail later in DTOOriginChannel.toValidResponse. Writing emits
 * the eight keys in the same fixed order.
 */
package no.midedex.api.dtoModels.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.dtoModels.links.DTOLinks

class DTOOriginChannelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOOriginChannel>() {
    /**
     * Index positions drive the when branches in fromJson, for example 7 is "_links". Reordering
     * this list without renumbering those branches would put values into the wrong fields.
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

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads back as null instead
     * of failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "channelId",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "serviceName",
    )

    /**
     * The nested links object is parsed by whatever adapter Moshi holds for DTOLinks.
     */
    private val nullableDTOLinksAdapter: JsonAdapter<DTOLinks?> = moshi.adapter(
        DTOLinks::class.java,
        emptySet(), "_links",
    )

    override fun toString(): String = buildString(
        capacity = 38,
    ) {
        append("GeneratedJsonAdapter(DTOOriginChannel)")
    }

    override fun fromJson(reader: JsonReader): DTOOriginChannel {
        reader.beginObject()
        // Each local starts as null, so absent keys become null properties. A repeated key keeps
        // its last value.
        var channelId: Int? = null
        var stbId: Int? = null
        var serviceName: String? = null
        var logoUrl: String? = null
        var logoUrlSvg: String? = null
        var logoUrlSvgSquare: String? = null
        var baseName: String? = null
        var links: DTOLinks? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = nullableIntAdapter.fromJson(reader)
                1 -> stbId = nullableIntAdapter.fromJson(reader)
                2 -> serviceName = nullableStringAdapter.fromJson(reader)
                3 -> logoUrl = nullableStringAdapter.fromJson(reader)
                4 -> logoUrlSvg = nullableStringAdapter.fromJson(reader)
                5 -> logoUrlSvgSquare = nullableStringAdapter.fromJson(reader)
                6 -> baseName = nullableStringAdapter.fromJson(reader)
                7 -> links = nullableDTOLinksAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed in full, both name and value, so unexpected fields
                    // do not stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The JSON key "_links" is held in the local links and passed back as the _links property.
        return DTOOriginChannel(
            channelId = channelId,
            stbId = stbId,
            serviceName = serviceName,
            logoUrl = logoUrl,
            logoUrlSvg = logoUrlSvg,
            logoUrlSvgSquare = logoUrlSvgSquare,
            baseName = baseName,
            _links = links,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DTOOriginChannel?,
    ) {
        // A null root value is rejected; use nullSafe() to allow writing null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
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
        // Null properties are written as nulls, and whether they appear depends on the writer's
        // serializeNulls setting.
        writer.name("_links")
        nullableDTOLinksAdapter.toJson(writer, value._links)
        writer.endObject()
    }
}
