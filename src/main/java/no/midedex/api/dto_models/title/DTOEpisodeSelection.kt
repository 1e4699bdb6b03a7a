/*
 * Carries episode selection data as read from JSON and copies it unchanged into an
 * EpisodeSelection; every field is nullable and passes through as is.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.title.EpisodeSelection

@JsonClass(generateAdapter = true)
data class DTOEpisodeSelection(
    val episode: Int?,
    val season: Int?,
    val progressPercent: Float?,
    val duration: Int?,
    val detailsUrl: String?
) : DTOModel<EpisodeSelection>() {
    /**
     * Empty, so no property of this model is listed as required.
     */
    override val requiredProperties: Map<String, Any> = emptyMap()

    override fun toValidResponse(): EpisodeSelection {
        return EpisodeSelection(
            episode = episode,
            season = season,
            progressPercent = progressPercent,
            duration = duration,
            detailsUrl = detailsUrl,
        )
    }
}
