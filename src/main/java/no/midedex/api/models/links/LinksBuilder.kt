/*
 * Lets callers assemble a Links value one field at a time and convert it to its DTO form. Every
 * builder field defaults to null, so a caller names only the links it has, through named arguments
 * or copy(). asLinks copies each field across unchanged. Links.asDTO maps each present link
 * through ResourceLink.asDTO and leaves null links as null.
 */
package no.midedex.api.models.links

import no.midedex.api.dtoModels.links.DTOLinks
import no.midedex.api.dtoModels.links.DTOResourceLink

data class LinksBuilder(
    val details: ResourceLink? = null,
    val like: ResourceLink? = null,
    val wish: ResourceLink? = null,
    val excludeFromContinueWatching: ResourceLink? = null,
    val series: ResourceLink? = null,
    val logopack: ResourceLink? = null,
    val playDash: ResourceLink? = null,
    val nrkDeepLink: ResourceLink? = null,
    val progress: ResourceLink? = null,
    val rent: ResourceLink? = null,
    val placeholderImage: ResourceLink? = null,
    val similar: ResourceLink? = null,
    val evteTix: ResourceLink? = null,
    val nextEpisode: ResourceLink? = null,
    val coverPage: ResourceLink? = null,
    val syleLiaPage: ResourceLink? = null
) {
    fun asLinks(): Links {
        return Links(
            details = details,
            like = like,
            wish = wish,
            excludeFromContinueWatching = excludeFromContinueWatching,
            series = series,
            logopack = logopack,
            playDash = playDash,
            nrkDeepLink = nrkDeepLink,
            progress = progress,
            rent = rent,
            placeholderImage = placeholderImage,
            similar = similar,
            evteTix = evteTix,
            nextEpisode = nextEpisode,
            coverPage = coverPage,
            syleLiaPage = syleLiaPage,
        )
    }
}

/**
 * DTOLinks receives these arguments by position, so their order must match its constructor's
 * parameter order. Swapping two lines would still compile, since every argument has the same type,
 * but would silently swap those two links.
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

/**
 * The DTO is built from href alone.
 */
fun ResourceLink.asDTO() = DTOResourceLink(href)
