/*
 * Models a page with three optional stacked-content slots.
 */
package no.midedex.api.models.supercoverpage

data class SyleLiaPage(
    val id: String,
    val singleProgramOrMovie: StackedContent?,
    val series: StackedContent?,
    val episode: StackedContent?
) {
    /**
     * Prefers the single program or movie, then series, then episode.
     */
    fun stackedContent() = singleProgramOrMovie ?: series ?: episode
}
