/*
 * Wraps one optional resource link and converts it into EpgGridAssetLinks. It passes the link's
 * response through, or null when the link is absent.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.models.card.EpgGridAssetLinks

@JsonClass(generateAdapter = true)
data class DTOEpgGridAssetLinks(
    val epgGridDetails: DTOResourceLink?,
) : DTOModel<EpgGridAssetLinks>() {
    /**
     * The map is empty because epgGridDetails may be null.
     */
    override val requiredProperties: Map<String, Any?> = emptyMap()

    override fun toValidResponse(): EpgGridAssetLinks {
        return EpgGridAssetLinks(
            epgGridDetails = epgGridDetails?.response,
        )
    }
}
