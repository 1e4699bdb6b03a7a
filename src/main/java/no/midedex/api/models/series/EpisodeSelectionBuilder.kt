/*
 * Holds optional episode fields, each defaulting to null, and build copies them unchanged into an
 * EpisodeSelection, so any field left unset stays null.
 */
package no.midedex.api.models.series

import no.midedex.api.models.title.EpisodeSelection

data class EpisodeSelectionBuilder(
	val episode: Int? = null,
	val season: Int? = null,
	val progressPercent: Float? = null,
	val duration: Int? = null,
	val detailsUrl: String? = null
) {
	fun build() = EpisodeSelection(
		episode = episode,
		season = season,
		duration = duration,
		detailsUrl = detailsUrl,
		progressPercent = progressPercent
	)
}
