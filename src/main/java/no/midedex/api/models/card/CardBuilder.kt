/*
 * Builds Card values from named arguments with defaults, so callers give only the fields they
 * need; asCard maps the fields onto Card and derives contentInfo from ageLimit.
 */
package no.midedex.api.models.card

import no.midedex.api.models.common.Logo
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.common.UserData

/**
 * The tracking default is built from id and title, so copy with a new id or title keeps the old
 * tracking unless tracking is also passed.
 */
data class CardBuilder(
    val id: String = "123456789",
    val title: String = "",
    val image: String = "",
    val logos: List<Logo>? = null,
    val description: String? = null,
    val imdbRating: String? = null,
    val subtitles: List<ScheduledText> = emptyList(),
    val behaviors: List<ScheduledBehavior> = emptyList(),
    val states: List<ScheduledState> = emptyList(),
    val labels: List<ScheduledText>? = null,
    val channel: CardChannel? = null,
    val tracking: Tracking = Tracking(id, title),
    val userData: UserData? = null,
    val _links: CardLinks? = null,
    val rentalPrice: String? = null,
    val ageLimit: Int? = null,
) {
    /**
     * ContentInfo is built only when ageLimit is set: 12 gives ContentInfo(12, imdbRating, false,
     * rentalPrice), while null gives null.
     */
    fun asCard() = Card(
        _links = _links,
        behaviors = behaviors,
        channel = channel,
        contentInfo = if (ageLimit != null) ContentInfo(ageLimit, imdbRating, false, rentalPrice) else null,
        description = description,
        id = id,
        image = image,
        imdbRating = imdbRating,
        labels = labels,
        logos = logos,
        states = states,
        subtitles = subtitles,
        title = title,
        tracking = tracking,
        userData = userData,
        rentalPrice = rentalPrice,
    )
}
