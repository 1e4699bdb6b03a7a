package no.midedex.api.models.title

import app.time.Seconds
import java.util.Date
import no.midedex.api.models.card.Card
import no.midedex.api.models.common.PlayInfo
import no.midedex.api.models.links.Links
import no.midedex.api.models.links.LinksBuilder

/**
 * Every field has a default, so a caller names only what it needs and copy() gives variants. The
 * Date() defaults are evaluated on each construction, so broadcastedTime and broadcastedTimeEnd
 * take the moment the builder is made, and broadcastedTimeEnd is non-null unless set to null.
 */
data class TitleBuilder(
        val id: String = "",
        val name: String = "",
        val originalTitle: String? = null,
        val imagePackUri: String = "",
        val duration: Int = 2,
        val description: String = "",
        val director: String = "",
        val directors: List<String> = listOf(),
        val actors: List<String> = listOf(),
        val type: String = "",
        val categories: List<String> = listOf(),
        val genres: List<String> = listOf(),
        val originChannel: OriginChannel = OriginChannelBuilder().asOriginChannel(),
        val broadcastedTime: Date = Date(),
        val broadcastedTimeEnd: Date? = Date(),
        val publishToUtc: Date? = null,
        val season: Int? = null,
        val episode: Int? = null,
        val seriesId: String = "",
        val ageLimit: Int? = null,
        val productionYear: Int? = null,
        val productionCountry: String = "",
        val price: Double? = null,
        val trailers: List<PlayInfo> = listOf(),
        val _links: Links = LinksBuilder().asLinks(),
        val card: Card? = null,
        val titleType: TitleType = TitleType.NONE,
        val creditsStartTime: Int? = null,
        val seasonName: String? = null,
        val seasonDescription: String? = null,
        val seriesName: String = "",
        val seriesDescription: String? = null,
        val isJunior: Boolean? = null,
        val inCatchupArchive: Boolean? = null,
        val startOverExpiryTime: Date? = null,
        val insideTheHomeAvailability: Availability? = null,
        val everywhereAvailability: Availability? = null,
        val streamingMode: StreamingMode? = null,
        val progressSeconds: Long? = null,
        val progressPercent: Float? = null,
        val lastWatched: Date? = null,
        val isInWishList: Boolean = false,
        val rented: Date? = null,
        val rentedTo: Date? = null,
        val rentedActive: Boolean? = null,
        val subscription: Boolean = false,
        val evteTixLinks: EvteTixLinks? = null,
        val imdbRating: Double? = null,
) {
    // Arguments are positional and must follow Title's parameter order. Many neighbours share a
    // type (String, Date?, Boolean?, Int?), so a swap still compiles and silently puts values in
    // the wrong fields. Duration is passed as Seconds rather than as the raw Int, and the two
    // literal nulls fill slots that no builder field supplies.
    fun asTitle() = Title(
            id,
            name,
            originalTitle,
            imagePackUri,
            Seconds(duration.toLong()),
            description,
            directors,
            actors,
            categories,
            genres,
            originChannel,
            broadcastedTime,
            broadcastedTimeEnd,
            publishToUtc,
            season,
            episode,
            seriesId,
            ageLimit,
            productionYear,
            productionCountry,
            price,
            trailers,
            _links,
            card,
            titleType,
            creditsStartTime,
            seasonName,
            seasonDescription,
            seriesName,
            seriesDescription,
            isJunior,
            inCatchupArchive,
            startOverExpiryTime,
            insideTheHomeAvailability,
            everywhereAvailability,
            streamingMode,
            null,
            progressSeconds,
            progressPercent,
            lastWatched,
            isInWishList,
            rented,
            rentedTo,
            rentedActive,
            subscription,
            evteTixLinks,
            // true when the title has external playback links
            evteTixLinks != null,
            null,
            imdbRating
    )
}
