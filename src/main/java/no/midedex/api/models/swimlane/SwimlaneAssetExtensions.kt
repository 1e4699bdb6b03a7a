/*
 * Extension functions over SwimlaneAsset values, which are either a Title or a Card. Most of them
 * branch on the runtime type. A Title defers to its attached card and falls back to its own
 * fields, a Card answers directly, and any other asset yields null, false or an empty string.
 * asCard does the resolving for the list timing helpers and coverPageLink, and it logs any asset
 * of another type.
 */
package no.midedex.api.models.swimlane

import app.logging.Logger3
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.behavior
import no.midedex.api.models.card.currentState
import no.midedex.api.models.card.linearEnd
import no.midedex.api.models.card.nextChange
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.Title
import app.time.AlarmScheduler
import app.time.Clock
import app.time.Milliseconds

/**
 * Skips assets that have no card, so an empty or card-less list gives null; next changes of 5000
 * and 2000 give 2000.
 */
fun List<SwimlaneAsset>.changes(
    clock: AlarmScheduler = Clock()
): Milliseconds? {
    return mapNotNull { asset -> asset.asCard()?.nextChange(clock) }
        .minOrNull()
}

// Time left until the earliest linear end among the assets
fun List<SwimlaneAsset>.ends(
    clock: AlarmScheduler = Clock()
): Milliseconds? {
    // The minimum is taken before the current time is subtracted, so ends at 10000 and 12000 with
    // now at 4000 give 6000.
    return mapNotNull { asset -> asset.asCard()?.linearEnd() }
        .minOrNull()?.minus(clock.now())
}

fun SwimlaneAsset.tracking(): Tracking? {
    // A Title without a card still gets tracking, built from its own id and display name.
    return when (this) {
        is Title -> card?.tracking ?: Tracking(assetId, displayName)
        is Card -> tracking
        else -> null
    }
}

fun SwimlaneAsset.channelId(): Int? {
    return when (this) {
        is Title -> card?.channel?.id ?: originChannel?.channelId
        is Card -> channel?.id
        else -> null
    }
}

fun List<SwimlaneAsset>.hasMoreItemsThan(minItemsForShowMore: Int?): Boolean {
    // A null threshold always gives false, and the size counts when it equals the threshold, so 5
    // items against 5 gives true.
    return minItemsForShowMore != null && size >= minItemsForShowMore
}

fun SwimlaneAsset.coverPageLink(): String? {
    val card = asCard() ?: return null
    // Any behavior other than the two cover-page targets falls back to the syleLiaPage link.
    return when (card.behavior()) {
        BehaviorTarget.OpenEpisodeCoverPage -> card._links?.episodeCoverPage?.href
        BehaviorTarget.OpenCoverPage -> card._links?.coverPage?.href
        else -> card._links?.syleLiaPage?.href
    }
}

fun SwimlaneAsset.detailsLink(): String? {
    return when (this) {
        is Title -> card?._links?.details?.href
        is Card -> _links?.details?.href
        else -> null
    }
}

fun SwimlaneAsset.providerName(): String {
    // Missing values become an empty string rather than null; for a Card, logos with blank names
    // are skipped.
    return when (this) {
        is Title -> originChannel?.serviceName ?: ""
        is Card -> logos?.firstOrNull { it.name.isNotBlank() }?.name ?: ""
        else -> ""
    }
}

/**
 * A Title is judged by its subscription flag, a Card by its current behavior state.
 */
fun SwimlaneAsset.noAccess(): Boolean {
    return when (this) {
        is Title -> !isInSubscription
        is Card -> currentState()?.value == BehaviorState.NoAccess
        else -> false
    }
}

fun SwimlaneAsset.asCard(): Card? {
    return when (this) {
        is Title -> card
        is Card -> this
        else -> {
            // Only this branch logs; the caller still receives null.
            Logger3.log("SwimlaneAsset is neither a Title or a Card: $this")
            null
        }
    }
}
