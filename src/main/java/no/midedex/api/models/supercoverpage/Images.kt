/*
 * Holds image links: backdropImage is required, and the poster and key-art links may be null.
 */
package no.midedex.api.models.supercoverpage

import no.midedex.api.models.links.ResourceLink

data class Images(
    val backdropImage: ResourceLink,
    val posterImage: ResourceLink?,
    val keyArtCentered: ResourceLink?,
    val keyArtLeft: ResourceLink?
)
