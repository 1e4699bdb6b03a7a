package no.midedex.api.models.links

/**
 * Every link defaults to null, so a builder names only the links it has, and copy() can add more
 * one at a time.
 */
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
    /**
     * Named arguments keep each link on its same-named field even if either constructor is
     * reordered.
     */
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
