/*
 * Holds one programme entry whose start and end times are epoch milliseconds, and derives display
 * values and a Title from it. The zero-argument startTime() and endTime() functions format the
 * properties of the same name as hour-minute text. isLiveNow, the remaining-time method and the
 * progress method each read the system clock when called, so their results change from one call to
 * the next. toTitle combines the entry's own fields with channel details passed in by the caller,
 * because the entry holds no channel data beyond providersId.
 */
package no.midedex.database.entities

import java.util.Date

import no.midedex.api.models.links.Links
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.OriginChannel
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleType
import no.midedex.utils.Milliseconds
import no.midedex.utils.Minutes
import no.midedex.utils.asHHMM
import no.midedex.utils.asMillis
import no.midedex.utils.asSeconds
import no.midedex.utils.secondsToMillis

data class EpgProgram(
    val id: String,
    val name: String,
    val providersId: Int,
    val description: String?,
    val seriesName: String,
    val season: Int?,
    val episode: Int?,
    val startTime: Long,
    val duration: Int,
    val endTime: Long,
    val imageUrl: String?,
    val productionYear: Int?,
    val detailsLink: String?,
    val wishLink: String?,
) {
    fun startTime(): String {
        return Date(startTime).asHHMM()
    }

    fun endTime(): String {
        return Date(endTime).asHHMM()
    }

    /**
     * The start is inclusive and the end exclusive, so at the exact instant one program ends and
     * the next begins, only the next counts as live.
     */
    fun isLiveNow(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return startTime <= currentTimeMillis && endTime > currentTimeMillis
    }

    fun minutesLeftOfProgram(): Minutes {
        return millisecondsLeftOfProgram().toMinutes()
    }

    /**
     * This value goes negative once endTime has passed, because nothing clamps it.
     */
    private fun millisecondsLeftOfProgram(): Milliseconds {
        return (endTime - System.currentTimeMillis()).asMillis()
    }

    fun getProgressPercentage(): Int {
        val progressMs = System.currentTimeMillis() - startTime
        // Elapsed time is divided by the converted duration, multiplied by 100 and truncated by
        // toInt: 900000 ms elapsed of 3600000 gives 25. The result is not clamped, so it is
        // negative before the start and above 100 after the end.
        val progress: Float = progressMs.toFloat() / duration.secondsToMillis() * 100
        return progress.toInt()
    }

    /**
     * channelStdbId may be null and is passed on as is. A null detailsLink or wishLink becomes a
     * ResourceLink holding an empty string, not a null link.
     */
    fun toTitle(
        channelId: Int,
        channelName: String,
        channelStdbId: Int?,
        channelLogoUrl: String,
        channelPlayDashUrl: String,
        channelLogoPack: String
    ): Title {
        // Arguments are positional, so their order must follow Title's constructor. The logo pack
        // and play URL fill the sixth and seventh Links slots, and the details and wish links fill
        // the first and third. The type is always Linear.
        return Title(
            id,
            name,
            null,
            imageUrl,
            duration.asSeconds(),
            description,
            emptyList(),
            emptyList(),
            "",
            emptyList(),
            emptyList(),
            OriginChannel(
                id = channelId,
                stbId = channelStdbId,
                name = channelName,
                logoUrl = channelLogoUrl,
                shortName = "",
                externalIp = "",
                playurl = channelPlayDashUrl,
                links = Links(
                    null, null, null, null, null,
                    ResourceLink(channelLogoPack),
                    ResourceLink(channelPlayDashUrl),
                    null, null, null, null, null, null, null, null,
                )
            ),
            Date(startTime),
            Date(endTime),
            season,
            episode,
            null,
            "",
            null,
            null,
            productionYear,
            "",
            null,
            null,
            null,
            emptyList(),
            Links(
                ResourceLink(detailsLink ?: ""),
                null,
                ResourceLink(wishLink ?: ""),
                null, null, null, null, null, null, null, null, null, null, null, null,
            ),
            TitleType.Linear,
            null,
            null,
            null,
            seriesName,
            null, null, null, null, null, null, null, null, null, null, null,
            false,
            null,
            null,
            null,
            false,
            null,
            providersId.toString(),
            null,
        )
    }
}
