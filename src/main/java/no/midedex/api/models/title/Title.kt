/*
 * Models a catalog title (movie, episode, linear broadcast or rental) and derives display, rental
 * and availability state from its raw fields. Time checks compare a clock against the broadcast
 * window, whose end is broadcastedTimeEnd or else start plus duration. Series detection drives
 * displayName, displayDescription and isBingeable, while TVOD type and rentedActive drive the
 * rental states. Progress comes from the broadcast window while live, otherwise from the stored
 * progressPercent.
 */
package no.midedex.api.models.title

import android.content.Context
import android.net.Uri
import app.time.Clock
import app.time.EpochMillis
import app.time.Seconds
import app.time.addSeconds
import no.midedex.api.R
import no.midedex.api.getFullImageUri
import no.midedex.utils.IClock
import no.midedex.api.models.card.Card
import no.midedex.api.models.common.PlayInfo
import no.midedex.api.models.interactionspoints.InteractionPoints
import no.midedex.api.models.links.Links
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.swimlane.SwimlaneAsset
import java.text.DecimalFormat
import java.util.Date

data class Title(
    val id: String,
    val name: String,
    val originalTitle: String?,
    val imagePackUri: String?,
    val duration: Seconds,
    val description: String?,
    val directors: List<String>?,
    val actors: List<String>?,
    val categories: List<String>,
    val genres: List<String>,
    val originChannel: OriginChannel?,
    val broadcastedTime: Date,
    private val broadcastedTimeEnd: Date?,
    val publishToUtc: Date?,
    val season: Int?,
    val episode: Int?,
    val seriesId: String?,
    val ageLimit: Int?,
    val productionYear: Int?,
    val productionCountry: String?,
    val price: Double?,
    val trailers: List<PlayInfo>,
    val _links: Links,
    val card: Card?,
    val titleType: TitleType,
    val creditsStartTime: Int?,
    val seasonName: String?,
    val seasonDescription: String?,
    val seriesName: String?,
    val seriesDescription: String?,
    val isJunior: Boolean?,
    val inCatchupArchive: Boolean?,
    val startOverExpiryTime: Date?,
    val insideTheHomeAvailability: Availability?,
    val everywhereAvailability: Availability?,
    val streamingMode: StreamingMode?,
    val interactionPoints: InteractionPoints?,
    val progressSeconds: Long?,
    val progressPercent: Float?,
    val lastWatched: Date?,
    val isInMyList: Boolean,
    val rented: Date?,
    val rentedTo: Date?,
    val rentedActive: Boolean?,
    val subscription: Boolean,
    val evteTixLinks: EvteTixLinks?,
    val isExternalAsset: Boolean,
    val providersId: String?,
    val imdbRating: Double?,
    val watchNext: EpisodeSelection? = null,
    // Start page: series counts of cached lanes, and titles of a hero lane (PageRow.withTitles).
    val availableEpisodes: Int? = null,
    val availableSeasons: Int? = null,
    val isHero: Boolean = false,
) : SwimlaneAsset {
    // A live asset is identified by its origin channel's id as text, or an empty string without a
    // channel; any other title uses its own id.
    val assetId: String
        get() = if (isLiveAsset()) originChannel?.let { it.channelId.toString() } ?: "" else id

    // Without an explicit end, the end is start plus duration; a 20:00 start with 3600 seconds
    // ends at 21:00.
    val broadcastTimeEnd: Date
        get() = broadcastedTimeEnd ?: broadcastedTime.addSeconds(this.duration)

    // The series description is only tried for series, then the title description, then an empty
    // string.
    val displayDescription: String
        get() = ((if (isSeries) seriesDescription else null) ?: description) ?: ""

    fun providerName(): String {
        return originChannel?.serviceName ?: ""
    }

    // A blank or null series name falls back to the title name even for a series.
    val displayName: String
        get() = if (isSeries && this.seriesName != null && this.seriesName.isNotBlank()) this.seriesName else this.name

    // The "#" pattern drops decimals with half-even rounding, so 49.5 shows as 50 and 48.5 as 48;
    // a null price shows 0.
    fun getPriceText(context: Context): String {
        return context.getString(
            R.string.rent_dialog_price, DecimalFormat("#").format(
                price ?: 0
            )
        )
    }

    // Planned only while now is strictly before the broadcast start.
    fun isPlannedAsset(clock: Clock = Clock()): Boolean {
        return clock.now().toDate().before(broadcastedTime)
    }

    val isTVOD: Boolean
        get() = titleType == TitleType.TVOD

    val isCurrentlyRented: Boolean
        get() = isTVOD && rentedActive == true

    val isNotCurrentlyRented: Boolean
        get() = isTVOD && rentedActive != true

    // TVOD titles count as in subscription whatever the subscription flag says.
    val isInSubscription: Boolean
        get() = subscription || isTVOD

    val isMovie: Boolean
        get() = !this.isSeries

    // Both checks must hold; a null seriesId passes the first, so the series link then decides.
    val isSeries: Boolean
        get() = seriesId != "" && _links.series != null

    val isLinear: Boolean
        get() = titleType == TitleType.Linear

    // Non-linear titles are always available; linear ones only when archived for catchup or airing
    // now.
    val isAvailable: Boolean
        get() = !isLinear || inCatchupArchive == true || isLiveAsset()

    val isAvailableCatchup: Boolean
        get() = (inCatchupArchive == true || isExternalAsset)

    // The window is half-open, so a title is live at its start instant but no longer at its end
    // instant.
    fun isLive(now: EpochMillis): Boolean {
        val broadcastTime = broadcastedTime.time
        val broadcastEndTime = broadcastTimeEnd.time
        val nowTime = now.millis
        return broadcastTime <= nowTime && nowTime < broadcastEndTime
    }

    fun isLiveAsset(clock: Clock = Clock()): Boolean {
        return isLive(clock.now())
    }

    // Strict comparison, so at the exact end instant the title has not yet been broadcast.
    fun hasBeenBroadcasted(clock: Clock = Clock()): Boolean {
        return broadcastTimeEnd < clock.now().toDate()
    }

    // Same check against an IClock's millisecond value instead of a Clock.
    fun hasBeenBroadcasted(clock: IClock): Boolean = broadcastTimeEnd.time < clock.nowInMilliseconds().value

    /**
     * The title's image from its image pack, scaled to [width] x [height]; Uri.EMPTY without a pack.
     */
    fun getAssetImage(width: Int, height: Int, blurExcessSpace: Boolean = false, skew: Boolean = false, sharpen: Boolean = false, useFallback: Boolean = false): Uri =
        getFullImageUri(imagePackUri, width, height, mapOf("blurExcessSpace" to blurExcessSpace, "skew" to skew, "sharpen" to sharpen, "useFallback" to useFallback))

    // A TVOD series is never bingeable, and a missing or empty next-episode href also rules it
    // out.
    val isBingeable: Boolean
        get() = isSeries && !isTVOD && (nextEpisodeLink()?.href?.isNotEmpty() ?: false)

    val trailer: PlayInfo?
        get() = this.trailers.firstOrNull { it.isPlayable }

    fun hasTrailer(): Boolean {
        return this.trailers.firstOrNull { it.isPlayable } != null
    }

    fun nextEpisodeLink(): ResourceLink? {
        return this._links.nextEpisode
    }

    // A negative parental limit always gives false; a limit of 12 with ageLimit 15 gives true, and
    // one of 16 gives false.
    fun isBelowAgeLimit(parentalAgeLimit: Int): Boolean {
        return ageLimit != null && parentalAgeLimit >= 0 && parentalAgeLimit <= ageLimit
    }

    /**
     * Consider asset to be new as long as airing was within DAYS_WHILE_TITLE_IS_NEW
     */
    val isAssetNew: Boolean
        get() = hasBeenBroadcasted() && broadcastedTime.time > Date().time - DAYS_WHILE_TITLE_IS_NEW

    // While live, the result is the elapsed fraction of the window: 60 minutes with 15 left gives
    // 0.75; otherwise it is the stored percent, or 0.
    fun getProgressPercentage(clock: Clock = Clock()): Float {
        return if (isLiveAsset(clock)) {
            val assetDuration = (broadcastTimeEnd.time - broadcastedTime.time).toFloat()
            val assetTimeLeft = (broadcastTimeEnd.time - clock.now().millis).toFloat()
            return (assetDuration - assetTimeLeft) / assetDuration

        } else this.progressPercent ?: 0f
    }

    // Only an explicit false counts, so a null rentedActive means never rented.
    fun hasBeenRented(): Boolean {
        return isTVOD && rentedActive == false
    }

    // Takes whole percent and compares against the stored fraction, so 90 means strictly above
    // 0.9.
    fun progressHasPassed(percentage: Int): Boolean {
        return progressPercent != null && progressPercent > percentage / 100f
    }

    // Missing progress counts as -1, so it never passes a non-negative credits start time.
    fun progressHasPassedCreditsStartTime(): Boolean {
        return creditsStartTime != null && (progressSeconds?.toInt() ?: -1) > creditsStartTime
    }
}
