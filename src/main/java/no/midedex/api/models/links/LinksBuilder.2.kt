package no.midedex.api.models.links

import no.midedex.api.dtoModels.links.DTOLinks
import no.midedex.api.dtoModels.links.DTOResourceLink

/**
 * Arguments are positional, so their order must match the DTOLinks constructor. A missing link
 * stays null instead of becoming an empty DTOResourceLink.
 */
fun Links.asDTO() = DTOLinks(
    this.details?.asDTO(),
    this.like?.asDTO(),
    this.wish?.asDTO(),
    this.excludeFromContinueWatching?.asDTO(),
    this.series?.asDTO(),
    this.logopack?.asDTO(),
    this.playDash?.asDTO(),
    this.nrkDeepLink?.asDTO(),
    this.progress?.asDTO(),
    this.rent?.asDTO(),
    this.placeholderImage?.asDTO(),
    this.similar?.asDTO(),
    this.evteTix?.asDTO(),
    this.nextEpisode?.asDTO(),
    this.coverPage?.asDTO(),
    this.syleLiaPage?.asDTO()
)

fun ResourceLink.asDTO() = DTOResourceLink(href)
