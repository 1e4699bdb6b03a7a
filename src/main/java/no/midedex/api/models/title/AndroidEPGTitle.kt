/*
 * Holds one title's start and end times, duration, episode data and links; description defaults to
 * empty, and series, image, season, episode and year may be null.
 */
package no.midedex.api.models.title

import java.util.Date
import no.midedex.api.models.links.Links

data class AndroidEPGTitle(
    val id: String,
    val name: String,
    val description: String = "",
    val seriesName: String?,
    val broadcastedTime: Date,
    val broadcastedTimeEnd: Date,
    val duration: Int,
    val imagePackUri: String?,
    val season: Int?,
    val episode: Int?,
    val productionYear: Int?,
    val _links: Links,
)
