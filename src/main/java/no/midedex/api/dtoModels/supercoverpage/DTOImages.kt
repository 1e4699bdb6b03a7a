/*
 * Carries four optional image links and converts them into Images, where only the backdrop is
 * required.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.models.supercoverpage.Images

@JsonClass(generateAdapter = true)
data class DTOImages(
    val backdropImage: DTOResourceLink?,
    val posterImage: DTOResourceLink?,
    val keyArtCentered: DTOResourceLink?,
    val keyArtLeft: DTOResourceLink?
) : DTOModel<Images>() {

    /**
     * Only backdropImage is listed because it is the one field that toValidResponse forces with
     * !!; the other three become null when absent.
     */
    override val requiredProperties: Map<String, DTOResourceLink?> = mapOf(
        "backdropImage" to backdropImage
    )

    override fun toValidResponse() = Images(
        backdropImage = backdropImage!!.response!!,
        posterImage = posterImage?.response,
        keyArtCentered = keyArtCentered?.response,
        keyArtLeft = keyArtLeft?.response
    )
}
