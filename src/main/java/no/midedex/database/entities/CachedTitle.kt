/*
 * Stores a title as a flat set of scalar fields tied to a swimlane and a position in it, and
 * rebuilds the nested Title model from those fields. The cache keeps only strings, numbers, dates
 * and flags. toTitle therefore turns each stored link string back into a ResourceLink inside
 * positional Links objects. It fills every Title field the cache does not keep with null, an empty
 * list, a fixed value or its default.
 */
package no.midedex.database.entities

import java.util.Date
import no.midedex.api.models.links.Links
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.OriginChannel
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleType
import app.time.Seconds

/**
 * orderIndex and swimlaneId place the row within a swimlane and are not copied into Title, so any
 * ordering has to be read from this class. seriesId, seriesLink and seriesName are required
 * strings, but a blank seriesLink still produces no series link in the rebuilt Title.
 */
data class CachedTitle(
    val orderIndex: Int,
    val swimlaneId: String,
    val id: String,
    val name: String,
    val originalTitle: String?,
    val imagePackUri: String?,
    val description: String?,
    val duration: Int,
    val providerServiceName: String?,
    val providerLogoPackLink: String?,
    val channelId: Int?,
    val providerLogo: String?,
    val providerLogoSvg: String?,
    val providerLogoSvgSquare: String?,
    val seriesId: String,
    val seriesLink: String,
    val seriesName: String,
    val seriesDescription: String?,
    val availableEpisodes: Int?,
    val availableSeasons: Int?,
    val broadcastedTime: Date,
    val subscription: Boolean,
    val detailsLink: String?,
    val titleType: TitleType,
    val productionYear: Int?,
    val price: Double?,
    val wishLink: String?,
    val excludeFromContinueWatchingLink: String?,
    val isInMyList: Boolean,
    val genre: String?,
    val ageLimit: Int?,
    val progressPercent: Float?,
    val imdbRating: Double?,
    val rented: Date?,
    val rentedTo: Date?,
    val rentedActive: Boolean?,
) {
    /**
     * Null strings such as imagePackUri, description and the three logo URLs become empty strings,
     * a null channelId becomes 0 and a null progressPercent becomes 0f. duration is read as
     * seconds, so 2700 becomes Seconds(2700L). genre yields a list of at most one entry, and null
     * gives an empty list. Each link string becomes a ResourceLink only when non-null. A
     * seriesLink of "  " is dropped by the blank check, and providerLogoPackLink fills the sixth
     * slot of the channel's Links.
     */
    fun toTitle() = Title(
        id = id,
        name = name,
        originalTitle = originalTitle,
        imagePackUri = imagePackUri.orEmpty(),
        duration = Seconds(duration.toLong()),
        description = description.orEmpty(),
        categories = emptyList(),
        genres = listOfNotNull(genre),
        directors = null,
        actors = emptyList(),
        originChannel = OriginChannel(
            channelId ?: 0,
            null,
            serviceName = providerServiceName,
            logoUrl = providerLogo.orEmpty(),
            logoUrlSvg = providerLogoSvg.orEmpty(),
            logoUrlSvgSquare = providerLogoSvgSquare.orEmpty(),
            baseName = "",
            _links = Links(
                null,
                null,
                null,
                null,
                null,
                providerLogoPackLink?.let(::ResourceLink),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )
        ),
        broadcastedTime = broadcastedTime,
        broadcastedTimeEnd = null,
        publishToUtc = null,
        season = null,
        episode = null,
        productionCountry = null,
        seriesId = seriesId,
        ageLimit = ageLimit,
        // production keeps its default value
        productionYear = productionYear,
        trailers = emptyList(),
        price = price,
        card = null,
        _links = Links(
            detailsLink?.let(::ResourceLink),
            null,
            wishLink?.let(::ResourceLink),
            excludeFromContinueWatchingLink?.let(::ResourceLink),
            seriesLink.takeIf { it.isNotBlank() }?.let(::ResourceLink),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        ),
        titleType = titleType,
        creditsStartTime = null,
        seasonName = null,
        seasonDescription = null,
        seriesName = seriesName,
        seriesDescription = seriesDescription,
        isJunior = null,
        inCatchupArchive = null,
        startOverExpiryTime = null,
        insideTheHomeAvailability = null,
        everywhereAvailability = null,
        streamingMode = null,
        interactionPoints = null,
        progressSeconds = null,
        progressPercent = progressPercent ?: 0f,
        lastWatched = null,
        isInMyList = isInMyList,
        rented = rented,
        rentedTo = rentedTo,
        rentedActive = rentedActive,
        subscription = subscription,
        evteTixLinks = null,
        isExternalAsset = false,
        providersId = null,
        imdbRating = imdbRating,
    )
}
