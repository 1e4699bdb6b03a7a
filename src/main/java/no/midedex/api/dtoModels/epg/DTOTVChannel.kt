/*
 * Models a TV channel read from JSON and converts it into a TVChannel domain object. The four keys
 * in requiredProperties are exposed to the DTOModel base. toValidResponse builds the result from
 * the fields and the responses of the nested DTOs.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.api.models.epg.TVChannel

/**
 * DTO Model for a TV channel.
 */
@JsonClass(generateAdapter = true)
public data class DTOTVChannel(
    val channelId: Int?,
    val stbId: Int?,
    val serviceName: String?,
    val serviceId: Int?,
    val subscription: Boolean?,
    val colorCode: String?,
    val isFavorite: Boolean?,
    val isExternal: Boolean?,
    val tracking: DTOTracking?,
    val _links: DTOTVChannelLinks?,
    val programs: List<DTOTitle> = emptyList(),
) : DTOModel<TVChannel>() {
    override val requiredProperties: Map<String, Any?> = mapOf(
        "channelId" to channelId,
        "serviceName" to serviceName,
        "subscription" to subscription,
        "_links" to _links,
    )

    /**
     * Every !! throws NullPointerException on null, so this relies on the listed fields,
     * tracking's response and _links' response all being present.
     */
    override fun toValidResponse(): TVChannel =
        TVChannel(
            channelId!!,
            stbId,
            serviceName!!,
            serviceId,
            subscription!!,
            colorCode,
            isFavorite!!,
            isExternal!!,
            tracking!!.response!!,
            _links!!.response!!,
            programs.mapNotNull {
                // Programs whose response is null are dropped rather than failing the whole
                // channel.
                it.response
            },
        )
}
