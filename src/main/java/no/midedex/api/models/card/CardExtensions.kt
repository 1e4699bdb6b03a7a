/*
 * Copies a domain Card into a DTOCard field by field, rebuilding each nested value as its DTO
 * counterpart. Nullable parts (logos, labels, channel, userData, _links) stay null when they are
 * absent. Non-null lists are mapped element by element in their original order, so an empty list
 * stays empty. Tracking is always rebuilt.
 */
package no.midedex.api.models.card

import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.card.DTOCardChannel
import no.midedex.api.dtoModels.card.DTOScheduledBehavior
import no.midedex.api.dtoModels.card.DTOScheduledState
import no.midedex.api.dtoModels.card.DTOScheduledText
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.common.DTOUserData

public fun Card.asDTOCard(): DTOCard {
    return DTOCard(
        title = title,
        image = image,
        logos = logos?.map { DTOLogo(it.href, it.name) },
        id = id,
        description = description,
        imdbRating = imdbRating,
        subtitles = subtitles.map { DTOScheduledText(it.from, it.to, it.value) },
        behaviors = behaviors.map { DTOScheduledBehavior(it.from, it.to, it.target) },
        states = states.map { DTOScheduledState(it.from, it.to, it.value) },
        labels = labels?.map { DTOScheduledText(it.from, it.to, it.value) },
        contentInfo = contentInfo,
        channel = channel?.let { DTOCardChannel(it.id, it.link) },
        tracking = DTOTracking(elementId = tracking.elementId, elementName = tracking.elementName),
        userData = userData?.let { DTOUserData(isInMyList = it.isInMyList, progressRatio = it.progressRatio) },
        _links = _links?.asDTO(),
        rentalPrice = rentalPrice
    )
}
