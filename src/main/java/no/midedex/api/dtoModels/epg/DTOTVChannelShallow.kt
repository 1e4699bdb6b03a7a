/*
 * Holds the raw, all-nullable form of a shallow TV channel as parsed from JSON. It turns into a
 * TVChannelShallow once the required fields are present.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.models.epg.TVChannelShallow

@JsonClass(generateAdapter = true)
data class DTOTVChannelShallow(
    val channelId: Int?,
    val stbId: Int?,
    val serviceName: String?,
    val serviceId: Int?,
    val colorCode: String?,
    val subscription: Boolean?,
    val isFavorite: Boolean?,
    val isExternal: Boolean?,
    val tracking: DTOTracking?,
    val _links: DTOTVChannelLinks?,
) : DTOModel<TVChannelShallow>() {
    /**
     * Lists the values that toValidResponse dereferences with !!. stbId, serviceId and colorCode
     * are left out because they pass through to TVChannelShallow as nullable.
     */
    override val requiredProperties = mapOf(
        Pair("channelId", channelId),
        Pair("serviceName", serviceName),
        Pair("subscription", subscription),
        Pair("isFavorite", isFavorite),
        Pair("isExternal", isExternal),
        Pair("tracking", tracking),
        Pair("_links", _links),
    )

    /**
     * Throws a NullPointerException if any required field is null. For tracking and _links, the
     * nested response must also be non-null.
     */
    override fun toValidResponse(): TVChannelShallow =
        TVChannelShallow(
            channelId = channelId!!,
            stbId = stbId,
            serviceName = serviceName!!,
            serviceId = serviceId,
            colorCode = colorCode,
            subscription = subscription!!,
            isFavorite = isFavorite!!,
            isExternal = isExternal!!,
            tracking = tracking!!.response!!,
            _links = _links!!.response!!,
        )
}
