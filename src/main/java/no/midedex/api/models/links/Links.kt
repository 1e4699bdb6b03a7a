/*
 * Groups sixteen optional ResourceLink values into one immutable value, where null marks a link
 * that is absent.
 */
package no.midedex.api.models.links

/**
 * Built by LinksBuilder.asLinks and mapped to DTOLinks by the Links.asDTO extension in the same
 * package.
 */
data class Links(
    val details: ResourceLink?,
    val like: ResourceLink?,
    val wish: ResourceLink?,
    val excludeFromContinueWatching: ResourceLink?,
    val series: ResourceLink?,
    val logopack: ResourceLink?,
    val playDash: ResourceLink?,
    val nrkDeepLink: ResourceLink?,
    val progress: ResourceLink?,
    val rent: ResourceLink?,
    val placeholderImage: ResourceLink?,
    val similar: ResourceLink?,
    val evteTix: ResourceLink?,
    val nextEpisode: ResourceLink?,
    val coverPage: ResourceLink?,
    val syleLiaPage: ResourceLink?,
)
