/*
 * Converts a TV channel summary between JSON and DTOTVChannelShallow with Moshi. fromJson reads
 * six known keys into nullable locals, skips any other key, and builds the object after the JSON
 * object closes. Field values pass through delegate adapters taken from the Moshi instance at
 * construction, and toJson writes the same six keys in a fixed order.
 */
package no.midedex.api.dto_models.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.dto_models.links.DTOLinks

class DTOTVChannelShallowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOTVChannelShallow>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson must stay
     * aligned with it: channelId is 0 and _links is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId",
        "stbId", "serviceName", "serviceId", "subscription", "_links")

    /**
     * One Int? adapter serves channelId, stbId and serviceId alike.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "channelId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serviceName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subscription")

    private val nullableDTOLinksAdapter: JsonAdapter<DTOLinks?> =
        moshi.adapter(DTOLinks::class.java, emptySet(), "_links")

    /**
     * The capacity of 41 is the exact length of the returned text, so the builder never grows.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DTOTVChannelShallow").append(')') 
    }

    override fun fromJson(reader: JsonReader): DTOTVChannelShallow {
        // Each field stays null when its key is absent or its value is JSON null, and a repeated
        // key overwrites the earlier value, so the last one wins.
        var channelId: Int? = null
        var stbId: Int? = null
        var serviceName: String? = null
        var serviceId: Int? = null
        var subscription: Boolean? = null
        var _links: DTOLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = nullableIntAdapter.fromJson(reader)
                1 -> stbId = nullableIntAdapter.fromJson(reader)
                2 -> serviceName = nullableStringAdapter.fromJson(reader)
                3 -> serviceId = nullableIntAdapter.fromJson(reader)
                4 -> subscription = nullableBooleanAdapter.fromJson(reader)
                5 -> _links = nullableDTOLinksAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOTVChannelShallow(
            channelId = channelId,
            stbId = stbId,
            serviceName = serviceName,
            serviceId = serviceId,
            subscription = subscription,
            _links = _links,
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOTVChannelShallow?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its field is null, and the delegate then writes a JSON
        // null; the writer's serializeNulls setting decides whether such a pair is kept.
        writer.beginObject()
        writer.name("channelId")
        nullableIntAdapter.toJson(writer, value.channelId)
        writer.name("stbId")
        nullableIntAdapter.toJson(writer, value.stbId)
        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value.serviceName)
        writer.name("serviceId")
        nullableIntAdapter.toJson(writer, value.serviceId)
        writer.name("subscription")
        nullableBooleanAdapter.toJson(writer, value.subscription)
        writer.name("_links")
        nullableDTOLinksAdapter.toJson(writer, value._links)
        writer.endObject()
    }
}
