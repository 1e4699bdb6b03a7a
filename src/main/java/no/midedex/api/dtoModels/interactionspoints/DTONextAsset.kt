/*
 * Holds a next-asset entry as read from JSON and converts it into a NextAsset once every field is
 * present.
 */
package no.midedex.api.dtoModels.interactionspoints

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.models.interactionspoints.NextAsset

@JsonClass(generateAdapter = true)
data class DTONextAsset(
        val label: String?,
        val nextAssetLink: DTOResourceLink?,
        val startOffset: Int?,
        val visibilityDuration: Int?,
) : DTOModel<NextAsset>() {

    // Properties that must be present for the response to be valid.
    override val requiredProperties: Map<String, Any?> = mapOf(
            Pair("label", label),
            Pair("nextAssetLink", nextAssetLink),
            Pair("startOffset", startOffset),
            Pair("visibilityDuration", visibilityDuration),
    )

    /**
     * Each !! throws a NullPointerException when its field is missing. The link must be present
     * and its response must also be non-null, so a link with a null response fails here.
     */
    override fun toValidResponse(): NextAsset = NextAsset(
            label = label!!,
            nextAssetLink = nextAssetLink!!.response!!,
            startOffset = startOffset!!,
            visibilityDuration = visibilityDuration!!,
    )
}
