/*
 * Holds title data as an immutable builder with defaults, turns it into a domain Title, and maps a
 * Title to the DTOTitle wire model. A caller creates a TitleBuilder, overrides fields with named
 * arguments or copy(), and calls asTitle(). asDTOTitle() then maps the result field by field. No
 * state is shared between the steps. The duration starts as an Int, is wrapped in Seconds by
 * asTitle(), and is narrowed back with toInt() on the way out, so 90 stays 90. A Long outside the
 * Int range would keep only its low 32 bits. Some fields change name along the way: the builder's
 * isInWishList is read back as isInMyList, and broadcastedTimeEnd is read back as
 * broadcastTimeEnd.
 */
package no.midedex.api.models.title

import app.time.Seconds
import java.util.Date
import no.midedex.api.models.card.Card
import no.midedex.api.models.common.PlayInfo
import no.midedex.api.models.links.Links
import no.midedex.api.models.links.LinksBuilder
import no.midedex.api.dtoModels.common.DTOPlayInfo
import no.midedex.api.dtoModels.title.DTOAvailability
import no.midedex.api.dtoModels.title.DTOEvteTixLinks
import no.midedex.api.dtoModels.title.DTOOriginChannel
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.api.models.card.asDTOCard
import no.midedex.api.models.links.asDTO

/**
 * Kotlin evaluates each default when an instance is built. So broadcastedTime and
 * broadcastedTimeEnd hold the moment of construction, and the default originChannel and _links
 * come from fresh OriginChannelBuilder and LinksBuilder calls each time. For example,
 * TitleBuilder(name = "X").asTitle() yields a Title with duration Seconds(2), both broadcast times
 * set to when the builder was made, and no evteTixLinks, so the playback-links flag is false.
 * broadcastedTimeEnd defaults to the current time rather than to null, so callers who want no end
 * time must pass null explicitly. The director and type properties are not read by asTitle().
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

/**
 * Maps a Title to its wire DTO. Nullable nested objects stay null, null directors or actors become
 * empty lists, and interaction points and watchNext are always sent as null.
 */
fun Title.asDTOTitle(): DTOTitle =
    DTOTitle(
        id = this.id,
        name = this.name,
        originalTitle = this.originalTitle,
        imagePackUri = this.imagePackUri,
        duration = this.duration.seconds.toInt(),
        description = this.description,
        directors = this.directors.orEmpty(),
        actors = this.actors.orEmpty(),
        originChannel =
            this.originChannel?.run {
                // Inside run, the receiver is the OriginChannel. The bare names and this._links
                // therefore read the channel's own fields and links, not the title's, and the
                // title-level _links are mapped separately further down. A null originChannel
                // skips the block and sends a null DTO channel.
                DTOOriginChannel(
                    channelId = channelId,
                    stbId = stbId,
                    serviceName = serviceName,
                    logoUrl = logoUrl,
                    logoUrlSvg = logoUrlSvg,
                    logoUrlSvgSquare = logoUrlSvgSquare,
                    baseName = baseName,
                    _links = this._links.asDTO()
                )
            },
        season = this.season,
        productionYear = this.productionYear,
        episode = this.episode,
        seriesId = this.seriesId,
        ageLimit = this.ageLimit,
        genres = this.genres,
        categories = this.categories,
        productionCountry = this.productionCountry,
        broadcastedTime = this.broadcastedTime,
        broadcastedTimeEnd = this.broadcastTimeEnd,
        publishToUtc = this.publishToUtc,
        price = this.price,
        trailers = this.trailers.map { DTOPlayInfo(format = it.format, playUri = it.playUri) },
        _links = this._links.asDTO(),
        card = this.card?.asDTOCard(),
        titleType = this.titleType,
        creditsStartTime = this.creditsStartTime,
        seasonName = this.seasonName,
        seasonDescription = this.seasonDescription,
        seriesName = this.seriesName,
        seriesDescription = this.seriesDescription,
        isJunior = this.isJunior,
        inCatchupArchive = this.inCatchupArchive,
        startOverExpiryTime = this.startOverExpiryTime,
        insideTheHomeAvailability =
            this.insideTheHomeAvailability?.run {
                // Inside run, type and requiredTags resolve to the Availability receiver. A
                // missing in-home availability stays null in the DTO instead of becoming an empty
                // object.
                DTOAvailability(
                    type = type,
                    requiredTags = requiredTags
                )
            },
        everywhereAvailability =
            this.everywhereAvailability?.run {
                // This is built separately from the in-home availability, so either one can be
                // null while the other is present. Both have the same two-field shape.
                DTOAvailability(
                    type = type,
                    requiredTags = requiredTags
                )
            },
        streamingMode = this.streamingMode,
        interactionPoints = null,
        progressSeconds = this.progressSeconds,
        progressPercent = this.progressPercent,
        lastWatched = this.lastWatched,
        isInWishList = this.isInMyList,
        rented = this.rented,
        rentedTo = this.rentedTo,
        rentedActive = this.rentedActive,
        subscription = this.subscription,
        evteTixLinks =
            this.evteTixLinks?.run {
                // Each field fills the DTO field of the same name.
                DTOEvteTixLinks(
                    displayName = displayName,
                    androidTvPlaybackUri = androidTvPlaybackUri,
                    androidTvPlaystoreUri = androidTvPlaystoreUri,
                    androidTvAppId = androidTvAppId,
                    androidPlaybackUri = androidPlaybackUri,
                    androidPlaystoreUri = androidPlaystoreUri,
                    androidAppId = androidAppId,
                    providerId = provider.providerId
                )
            },
        imdbRating = imdbRating,
        watchNext = null
    )
