package app.channel2

import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ScheduledState
import no.midedex.api.models.card.ScheduledText
import no.midedex.api.models.card.currentState
import no.midedex.api.models.card.currentSubtitle

/** The card's text for now (its current subtitle, e.g. the broadcast time). */
val Card.scheduledText: ScheduledText?
    get() = currentSubtitle()

/** The card's state for now, with the period it holds for. */
val Card.scheduledState: ScheduledState?
    get() = currentState()
