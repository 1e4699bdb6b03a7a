/*
 * Episode, season, progress, duration and details link of one selection, every field nullable.
 */
package no.midedex.api.models.title

data class EpisodeSelection(
	val episode: Int?,
	val season: Int?,
	val progressPercent: Float?,
	val duration: Int?,
	val detailsUrl: String?
)
