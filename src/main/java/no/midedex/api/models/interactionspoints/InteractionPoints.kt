/*
 * Groups an optional next asset with a list of seek-to positions, which may be empty.
 */
package no.midedex.api.models.interactionspoints

data class InteractionPoints(
    val nextAsset: NextAsset?,
    val seekToPositions: List<SeekToPosition>
)
