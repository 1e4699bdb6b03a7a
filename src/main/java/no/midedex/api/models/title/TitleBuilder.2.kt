package no.midedex.api.models.title

import no.midedex.api.dtoModels.common.DTOPlayInfo
import no.midedex.api.dtoModels.title.DTOAvailability
import no.midedex.api.dtoModels.title.DTOEvteTixLinks
import no.midedex.api.dtoModels.title.DTOOriginChannel
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.api.models.card.asDTOCard
import no.midedex.api.models.links.asDTO

/**
 * Maps a Title to its wire DTO. Nullable nested objects stay null, null directors or actors become
 * empty lists, and progress is always sent as null.
 */
fun Title.asDTOTitle(): DTOTitle =
    DTOTitle(
        id = this.id,
        name = this.name,
        originalTitle = this.originalTitle,
        imageUriStr = this.imagePackUri,
        duration = this.duration.inWholeSeconds.toInt(),
        synopsis = this.description,
        directors = this.directors.orEmpty(),
        actors = this.actors.orEmpty(),
        originChannel =
            this.originChannel?.run {
                // Only built when originChannel is present. Its links go through the same asDTO
                // mapping as the title's own links.
                DTOOriginChannel(
                    channelId = channelId,
                    stbId = stbId,
                    serviceName = serviceName,
                    logoUrl = logoUrl,
                    logoUrlSvg = logoUrlSvg,
                    logoUrlSvgSquare = logoUrlSvgSquare,
                    baseName = baseName,
                    links = this._links.asDTO()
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
        broadcastTimeEnd = this.broadcastTimeEnd,
        publishToUtc = this.publishToUtc,
        price = this.price,
        trailers = this.trailers.map { DTOPlayInfo(type = it.format, url = it.playUri) },
        links = this._links.asDTO(),
        card = this.card?.asDTOCard(),
        titleType = this.titleType,
        credits = this.creditsStartTime,
        seasonName = this.seasonName,
        seasonDescription = this.seasonDescription,
        seriesName = this.seriesName,
        seriesDescription = this.seriesDescription,
        isJunior = this.isJunior,
        inCatchupArchive = this.inCatchupArchive,
        startOverExpiryTime = this.startOverExpiryTime,
        insideTheHomeAvailability =
            this.insideTheHomeAvailability?.run {
                // Only type and requiredTags are carried over.
                DTOAvailability(
                    type = type,
                    requiredTags = requiredTags
                )
            },
        everywhereAvailability =
            this.everywhereAvailability?.run {
                DTOAvailability(
                    type = type,
                    requiredTags = requiredTags
                )
            },
        streamingMode = this.streamingMode,
        progress = null,
        progressSeconds = this.progressSeconds,
        progressPercent = this.progressPercent,
        lastWatched = this.lastWatched,
        isInMyList = this.isInMyList,
        rented = this.rented,
        rentedTo = this.rentedTo,
        rentedActive = this.rentedActive,
        subscription = this.subscription,
        externalLinks =
            this.evteTixLinks?.run {
                // The androidTv* fields fill the plain android* DTO fields, and the plain android*
                // fields fill androidMobile*.
                DTOEvteTixLinks(
                    displayName = displayName,
                    androidLink = androidTvPlaybackUri,
                    androidStoreLink = androidTvPlaystoreUri,
                    androidAppId = androidTvAppId,
                    androidMobileLink = androidPlaybackUri,
                    androidMobileStoreLink = androidPlaystoreUri,
                    androidMobileAppId = androidAppId,
                    providerId = provider.providerId
                )
            },
        imdbRating = imdbRating
    )
