/*
 * Turns a Moshi-parsed title payload, where almost every field may be null, into the domain Title.
 * toValidResponse unwraps each nested DTO through its response, force-unwraps the mandatory
 * fields, and fills in defaults. When no playback links arrived, it builds them from the NRK deep
 * link. requiredProperties lists, by name, the fields that the conversion cannot do without.
 */
package no.midedex.api.dtoModels.title

import app.time.Seconds
import com.squareup.moshi.JsonClass
import java.util.Date
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.common.DTOPlayInfo
import no.midedex.api.dtoModels.interactionspoints.DTOInteractionPoints
import no.midedex.api.dtoModels.links.DTOLinks
import no.midedex.api.dto_models.title.DTOEpisodeSelection
import no.midedex.api.models.title.StreamingMode
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleType

/**
 * Moshi's generated adapter uses the empty-list defaults when the directors, actors, categories,
 * genres or trailers keys are missing, so those lists are never null here.
 */
@JsonClass(generateAdapter = true)
data class DTOTitle(
    val id: String?,
    val name: String?,
    val originalTitle: String?,
    val imagePackUri: String?,
    val duration: Int?,
    val description: String?,
    val directors: List<String> = emptyList(),
    val actors: List<String> = emptyList(),
    val categories: List<String> = emptyList(),
    val genres: List<String> = emptyList(),
    val originChannel: DTOOriginChannel?,
    val broadcastedTime: Date?,
    val broadcastedTimeEnd: Date?,
    val publishToUtc: Date?,
    val season: Int?,
    val episode: Int?,
    val seriesId: String?,
    val ageLimit: Int?,
    val productionYear: Int?,
    val productionCountry: String?,
    val price: Double?,
    val trailers: List<DTOPlayInfo> = emptyList(),
    val evteTixLinks: DTOEvteTixLinks?,
    val _links: DTOLinks?,
    val card: DTOCard?,
    val titleType: TitleType?,
    val creditsStartTime: Int?,
    val seasonName: String?,
    val seasonDescription: String?,
    val seriesName: String?,
    val seriesDescription: String?,
    val isJunior: Boolean?,
    val inCatchupArchive: Boolean?,
    val startOverExpiryTime: Date?,
    val insideTheHomeAvailability: DTOAvailability?,
    val everywhereAvailability: DTOAvailability?,
    val streamingMode: StreamingMode?,
    val interactionPoints: DTOInteractionPoints?,
    val progressSeconds: Long?,
    val progressPercent: Float?,
    val lastWatched: Date?,
    val isInWishList: Boolean?,
    val rented: Date?,
    val rentedTo: Date?,
    val rentedActive: Boolean?,
    val subscription: Boolean?,
    val imdbRating: Double?,
    val watchNext: DTOEpisodeSelection?,
) : DTOModel<Title>() {
    // Throws a NullPointerException if id, name, duration, broadcastedTime, titleType,
    // subscription or the links' response is null, because each is force-unwrapped. Duration
    // arrives as whole seconds in an Int and is widened to Long inside Seconds, so 2700 becomes
    // Seconds(2700). providersId is always null on the result.
    override fun toValidResponse(): Title {
        // This runs before anything else because the fallback below reads nrkDeepLink from these
        // links, and the same object is passed on as _links. It fails when _links is null and also
        // when _links is present but its response is null.
        val links = _links?.response!!
        // Fall back to NRK catchup playback links when none were delivered
        val evteTixLinks = (evteTixLinks?.response)
            ?: links.nrkDeepLink?.let { evteTixLinksForNRKCatchup(it) }

        // isExternalAsset is true only when playback links exist, either delivered or
        // built from the NRK fallback. A null isInWishList becomes false, and trailers whose
        // response is null are dropped.
        return Title(
            id = id!!,
            name = name!!,
            originalTitle = originalTitle,
            imagePackUri = imagePackUri,
            duration = Seconds(duration!!.toLong()),
            description = description,
            directors = directors,
            actors = actors,
            categories = categories,
            genres = genres,
            originChannel = originChannel?.response,
            broadcastedTime = broadcastedTime!!,
            broadcastedTimeEnd = broadcastedTimeEnd,
            publishToUtc = publishToUtc,
            season = season,
            episode = episode,
            seriesId = seriesId,
            ageLimit = ageLimit,
            productionYear = productionYear,
            productionCountry = productionCountry,
            price = price,
            trailers = trailers.mapNotNull { it.response },
            _links = links,
            card = card?.response,
            titleType = titleType!!,
            creditsStartTime = creditsStartTime,
            seasonName = seasonName,
            seasonDescription = seasonDescription,
            seriesName = seriesName,
            seriesDescription = seriesDescription,
            isJunior = isJunior,
            inCatchupArchive = inCatchupArchive,
            startOverExpiryTime = startOverExpiryTime,
            insideTheHomeAvailability = insideTheHomeAvailability?.response,
            everywhereAvailability = everywhereAvailability?.response,
            streamingMode = streamingMode,
            interactionPoints = interactionPoints?.response,
            progressSeconds = progressSeconds,
            progressPercent = progressPercent,
            lastWatched = lastWatched,
            isInMyList = isInWishList == true,
            rented = rented,
            rentedTo = rentedTo,
            rentedActive = rentedActive,
            subscription = subscription!!,
            evteTixLinks = evteTixLinks,
            isExternalAsset = evteTixLinks != null,
            providersId = null,
            imdbRating = imdbRating,
            watchNext = watchNext?.getResponse(),
        )
    }

    // Pairs each field name with its current value, possibly null. The keys are exactly the fields
    // that toValidResponse force-unwraps: id, name, duration, broadcastedTime, _links, titleType
    // and subscription. A new !! added there without an entry here leaves that field out of this
    // list.
    override val requiredProperties = mapOf(
        "id" to id,
        "name" to name,
        "duration" to duration,
        "broadcastedTime" to broadcastedTime,
        "_links" to _links,
        "titleType" to titleType,
        "subscription" to subscription
    )
}
