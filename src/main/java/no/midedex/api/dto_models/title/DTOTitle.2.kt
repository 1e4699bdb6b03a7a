/*
 * Maps a JSON title record, which Moshi reads into nullable fields, onto the domain Title model.
 * Decoding fills DTOTitle, and the required-property map lists the fields that must be present.
 * toValidResponse then asserts those same fields are non-null, turns nested DTOs into their
 * response values, and fills fallbacks for playback links and wish-list state. Calling
 * toValidResponse when any required field, or the response inside _links, is null throws a
 * NullPointerException.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonClass
import java.util.Date
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.links.DTOLinks
import no.midedex.api.models.title.StreamingMode
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleType
import no.midedex.utils.asSeconds

/**
 * Moshi's generated adapter builds this class. The list fields default to empty when their keys
 * are absent from the JSON. Every other field is nullable, so a partial payload still decodes.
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
    val type: String?,
    val categories: List<String> = emptyList(),
    val genres: List<String> = emptyList(),
    val originChannel: DTOOriginChannel?,
    val broadcastedTime: Date?,
    val broadcastedTimeEnd: Date?,
    val season: Int?,
    val episode: Int?,
    val episodeCount: Int?,
    val seriesId: String?,
    val ageLimit: Int?,
    val hd: Boolean?,
    val productionYear: Int?,
    val productionCountry: String?,
    val availableEpisodes: Int?,
    val availableSeasons: Int?,
    val price: Double?,
    val trailers: List<DTOPlayInfo> = emptyList(),
    val evteTixLinks: DTOEvteTixLinks?,
    val _links: DTOLinks?,
    val titleType: TitleType?,
    val creditsStartTime: Int?,
    val seasonName: String?,
    val seasonDescription: String?,
    val seriesName: String?,
    val seriesDescription: String?,
    val watchNext: DTOEpisodeSelection?,
    val isJunior: Boolean?,
    val inCatchupArchive: Boolean?,
    val startOverExpiryTime: Date?,
    val insideTheHomeAvailability: DTOAvailability?,
    val everywhereAvailability: DTOAvailability?,
    val streamingMode: StreamingMode?,
    val progressSeconds: Long?,
    val progressPercent: Float?,
    val lastWatched: Date?,
    val isInWishList: Boolean?,
    val rented: Date?,
    val rentedTo: Date?,
    val rentedActive: Boolean?,
    val subscription: Boolean?,
    val imdbRating: Double?
) : DTOModel<Title>() {

    // This map is built once at construction and pairs each name with its value. It holds the
    // eight fields that toValidResponse unwraps with !!, with _links unwrapped through its
    // response. Keep the map and those assertions in step whenever a field becomes required or
    // optional.
    override val requiredProperties: Map<String, Any?> = mapOf(
        "id" to id,
        "name" to name,
        "duration" to duration,
        "broadcastedTime" to broadcastedTime,
        "_links" to _links,
        "titleType" to titleType,
        "seriesName" to seriesName,
        "subscription" to subscription
    )

    override fun toValidResponse(): Title {
        // Links are resolved first because the playback fallback below reads their nrkDeepLink. A
        // missing _links or a null response throws here. If neither evteTixLinks nor a deep link
        // exists, playbackLinks ends up null.
        val links = _links?.response!!
        // Fall back to an NRK catch-up link when no external playback links are given
        val playbackLinks = evteTixLinks?.response
            ?: links.nrkDeepLink?.let { evteTixLinksForNRKCatchup(it) }
        // The remaining fields are mostly copied as they stand. Duration goes through asSeconds,
        // and nested DTOs become their response values. Trailers whose response is null are
        // dropped, a missing isInWishList becomes false, and music is always null.
        val model = Title(
            id = id!!,
            name = name!!,
            originalTitle = originalTitle,
            imagePackUri = imagePackUri,
            duration = duration!!.asSeconds(),
            description = description,
            directors = directors,
            actors = actors,
            type = type,
            categories = categories,
            genres = genres,
            originChannel = originChannel?.response,
            broadcastedTime = broadcastedTime!!,
            broadcastedTimeEnd = broadcastedTimeEnd,
            season = season,
            episode = episode,
            episodeCount = episodeCount,
            seriesId = seriesId,
            ageLimit = ageLimit,
            hd = hd,
            productionYear = productionYear,
            productionCountry = productionCountry,
            availableEpisodes = availableEpisodes,
            availableSeasons = availableSeasons,
            price = price,
            trailers = trailers.mapNotNull { it.response },
            links = links,
            titleType = titleType!!,
            creditsStartTime = creditsStartTime,
            seasonName = seasonName,
            seasonDescription = seasonDescription,
            seriesName = seriesName!!,
            seriesDescription = seriesDescription,
            watchNextEpisode = watchNext?.response,
            isJunior = isJunior,
            inCatchupArchive = inCatchupArchive,
            startOverExpiryTime = startOverExpiryTime,
            insideTheHomeAvailability = insideTheHomeAvailability?.response,
            everywhereAvailability = everywhereAvailability?.response,
            streamingMode = streamingMode,
            progressSeconds = progressSeconds,
            progressPercent = progressPercent,
            lastWatched = lastWatched,
            isInWishList = isInWishList ?: false,
            rented = rented,
            rentedTo = rentedTo,
            rentedActive = rentedActive,
            subscription = subscription!!,
            evteTixLinks = playbackLinks,
            music = null,
            imdbRating = imdbRating
        )
        // No further checks run after construction, so the caller gets the Title exactly as it was
        // assembled above.
        return model
    }
}
