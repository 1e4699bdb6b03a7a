/*
 * Holds every field of a cached title in an immutable data class where each property has a
 * default, so callers name only the values they have and then call build to get a CachedTitle.
 * Data moves one way: create the builder or copy it with changed fields, then call build, which
 * passes the fields to the CachedTitle constructor. Building does no checks, so an unset field
 * reaches the CachedTitle as its default.
 */
package no.midedex.database.entities

import no.midedex.api.models.title.TitleType
import java.util.Date

/**
 * Unset fields default to empty strings, 0, false, TitleType.NONE or null. progressPercent is the
 * exception: it defaults to 0f rather than null. broadcastedTime defaults to Date(), which is
 * evaluated when the builder is created. Two builders made at different moments therefore carry
 * different times unless the field is set. Because this is a data class, copy returns a new
 * builder and leaves the original as it was.
 */
data class CachedTitleBuilder(
    val orderIndex: Int = 0,
    val swimlaneId: String = "",

    val lastUpdateUtc: Long = 0,
    val id: String = "",
    val channelId: Int = 0,
    val name: String = "",
    val originalTitle: String? = null,
    val imagePackUri: String? = null,
    val description: String? = null,
    val duration: Int = 0,
    val providerServiceName: String? = null,
    val providerLogoPackLink: String? = null,
    val providerLogo: String? = null,
    val providerLogoSvg: String? = null,
    val providerLogoSvgSquare: String? = null,
    val seriesName: String = "",
    val seriesDescription: String? = null,
    val availableEpisodes: Int? = null,
    val availableSeasons: Int? = null,
    val broadcastedTime: Date = Date(),
    val seriesId: String = "",
    val seriesLink: String = "",
    val subscription: Boolean = false,
    val detailsLink: String? = null,
    val titleType: TitleType = TitleType.NONE,
    val productionYear: Int? = null,
    val price: Double? = null,
    val wishLink: String? = null,
    val excludeFromContinueWatching: String? = null,
    val isInMyList: Boolean = false,
    val externalGenre: String? = null,
    val ageLimit: Int? = null,
    val progressPercent: Float? = 0f,
    val imdbRating: Double? = null,
    val rented: Date? = null,
    val rentedTo: Date? = null,
    val rentedActive: Boolean = false,
) {
    /**
     * Each field is passed through by name, with two renamed on the way:
     * excludeFromContinueWatching becomes excludeFromContinueWatchingLink, and externalGenre
     * becomes genre. Calling build repeatedly returns a new CachedTitle each time with the same
     * values.
     */
    fun build(): CachedTitle = CachedTitle(
        orderIndex = orderIndex,
        swimlaneId = swimlaneId,
        id = id,
        name = name,
        originalTitle = originalTitle,
        imagePackUri = imagePackUri,
        description = description,
        duration = duration,
        channelId = channelId,
        providerServiceName = providerServiceName,
        providerLogoPackLink = providerLogoPackLink,
        providerLogo = providerLogo,
        providerLogoSvg = providerLogoSvg,
        providerLogoSvgSquare = providerLogoSvgSquare,
        seriesName = seriesName,
        seriesId = seriesId,
        seriesLink = seriesLink,
        seriesDescription = seriesDescription,
        availableEpisodes = availableEpisodes,
        availableSeasons = availableSeasons,
        broadcastedTime = broadcastedTime,
        subscription = subscription,
        detailsLink = detailsLink,
        titleType = titleType,
        productionYear = productionYear,
        price = price,
        wishLink = wishLink,
        excludeFromContinueWatchingLink = excludeFromContinueWatching,
        isInMyList = isInMyList,
        genre = externalGenre,
        ageLimit = ageLimit,
        progressPercent = progressPercent,
        imdbRating = imdbRating,
        rented = rented,
        rentedTo = rentedTo,
        rentedActive = rentedActive,
    )
}
