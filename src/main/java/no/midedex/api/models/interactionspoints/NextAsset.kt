/*
 * Describes a labelled link to the next asset, plus an integer start offset and an integer
 * visibility duration.
 */
package no.midedex.api.models.interactionspoints

import no.midedex.api.models.links.ResourceLink

data class NextAsset(
    val label: String,
    val nextAssetLink: ResourceLink,
    val startOffset: Int,
    val visibilityDuration: Int
)
