/*
 * Holds display metadata for a title; only title and extendedMetadata are non-null, so any other
 * field may be absent.
 */
package no.midedex.api.models.supercoverpage

import no.midedex.api.models.common.PlayInfo

data class Metadata(
    val ageLimit: Int?,
    val description: String?,
    val durationInSeconds: Int?,
    val imdbRating: String?,
    val productionYear: Int?,
    val subtitle: String?,
    val title: String,
    val extendedMetadata: List<DescriptiveMetadata>,
    val trailers: List<PlayInfo>?
)
