/*
 * Reads and writes DTOTVChannelShallow as a flat JSON object of ten members through Moshi's
 * streaming API. fromJson collects each known member into a local variable, then builds the DTO
 * with no presence checks, so missing required fields stay null. Checking that those fields are
 * present is left to DTOTVChannelShallow's requiredProperties and toValidResponse. Nested tracking
 * and _links objects go through their own delegate adapters, including
 * DTOTVChannelLinksJsonAdapter for the links. toJson writes the same ten names back in declaration
 * order.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.dtoModels.common.DTOTracking

class DTOTVChannelShallowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOTVChannelShallow>() {
    /**
     * selectName returns the index of a matched name in this list, and each index picks a branch
     * of the when in fromJson. Reordering the names without renumbering those branches would put
     * values into the wrong fields; for example, swapping the first two would put stbId into
     * channelId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "channelId",
            "stbId",
            "serviceName",
            "serviceId",
            "colorCode",
            "subscription",
            "isFavorite",
            "isExternal",
            "tracking",
            "_links",
        )

    /**
     * Using javaObjectType asks Moshi for the boxed Integer adapter, so null can be represented.
     * The same instance is shared by channelId, stbId and serviceId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "channelId")

    /**
     * This delegate is shared by serviceName and colorCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serviceName")

    /**
     * This delegate is shared by subscription, isFavorite and isExternal.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subscription")

    private val nullableDTOTrackingAdapter: JsonAdapter<DTOTracking?> =
        moshi.adapter(DTOTracking::class.java, emptySet(), "tracking")

    private val nullableDTOTVChannelLinksAdapter: JsonAdapter<DTOTVChannelLinks?> =
        moshi.adapter(DTOTVChannelLinks::class.java, emptySet(), "_links")

    override fun toString(): String = "GeneratedJsonAdapter(DTOTVChannelShallow)"

    override fun fromJson(reader: JsonReader): DTOTVChannelShallow? {
        reader.beginObject()
        // Locals start as null, so any member absent from the JSON stays null in the result, and a
        // repeated member keeps only its last value.
        var channelId: Int? = null
        var stbId: Int? = null
        var serviceName: String? = null
        var serviceId: Int? = null
        var colorCode: String? = null
        var subscription: Boolean? = null
        var isFavorite: Boolean? = null
        var isExternal: Boolean? = null
        var tracking: DTOTracking? = null
        var _links: DTOTVChannelLinks? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognised member is dropped together with its value, including any
                    // nested object or array, which keeps the reader aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> channelId = this.nullableIntAdapter.fromJson(reader)

                1 -> stbId = this.nullableIntAdapter.fromJson(reader)

                2 -> serviceName = this.nullableStringAdapter.fromJson(reader)

                3 -> serviceId = this.nullableIntAdapter.fromJson(reader)

                4 -> colorCode = this.nullableStringAdapter.fromJson(reader)

                5 -> subscription = this.nullableBooleanAdapter.fromJson(reader)

                6 -> isFavorite = this.nullableBooleanAdapter.fromJson(reader)

                7 -> isExternal = this.nullableBooleanAdapter.fromJson(reader)

                8 -> tracking = this.nullableDTOTrackingAdapter.fromJson(reader)

                9 -> _links = this.nullableDTOTVChannelLinksAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // No field is validated here, so even an empty JSON object produces a DTO with every
        // property null.
        return DTOTVChannelShallow(
            channelId = channelId,
            stbId = stbId,
            serviceName = serviceName,
            serviceId = serviceId,
            colorCode = colorCode,
            subscription = subscription,
            isFavorite = isFavorite,
            isExternal = isExternal,
            tracking = tracking,
            _links = _links,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOTVChannelShallow?) {
        // A null DTO cannot be written directly; wrap this adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every member is written, including null ones, in the same order as the options list;
        // whether a null actually appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("channelId")
        this.nullableIntAdapter.toJson(writer, value_.channelId)
        writer.name("stbId")
        this.nullableIntAdapter.toJson(writer, value_.stbId)
        writer.name("serviceName")
        this.nullableStringAdapter.toJson(writer, value_.serviceName)
        writer.name("serviceId")
        this.nullableIntAdapter.toJson(writer, value_.serviceId)
        writer.name("colorCode")
        this.nullableStringAdapter.toJson(writer, value_.colorCode)
        writer.name("subscription")
        this.nullableBooleanAdapter.toJson(writer, value_.subscription)
        writer.name("isFavorite")
        this.nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("isExternal")
        this.nullableBooleanAdapter.toJson(writer, value_.isExternal)
        writer.name("tracking")
        this.nullableDTOTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("_links")
        this.nullableDTOTVChannelLinksAdapter.toJson(writer, value_._links)
        writer.endObject()
    }
}
