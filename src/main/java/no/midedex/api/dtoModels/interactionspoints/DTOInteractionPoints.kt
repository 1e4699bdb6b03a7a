/*
 * Holds interaction points as read from JSON and turns them into an InteractionPoints, in which
 * only seekToPositions must be present.
 */
package no.midedex.api.dtoModels.interactionspoints

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.interactionspoints.InteractionPoints

@JsonClass(generateAdapter = true)
data class DTOInteractionPoints(
        val nextAsset: DTONextAsset?,
        val seekToPositions: List<DTOSeekToPosition?>?,
) : DTOModel<InteractionPoints>() {

    // Properties that must be present for the response to be valid.
    override val requiredProperties: Map<String, Any?> = mapOf(
            Pair("seekToPositions", seekToPositions),
    )

    /**
     * seekToPositions!! throws if the list is null. mapNotNull drops null entries and null
     * responses, so [a, null, b] with a null b.response yields [a.response].
     */
    override fun toValidResponse(): InteractionPoints = InteractionPoints(
            nextAsset = nextAsset?.response,
            seekToPositions = seekToPositions!!.mapNotNull { it?.response },
    )
}
