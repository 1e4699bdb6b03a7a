/*
 * Groups cards under a labelled timeslot; the live-now flag may be null.
 */
package no.midedex.api.models.schedule

import no.midedex.api.models.card.Card

class Timeslot(
    val cards: List<Card>,
    val isLiveNow: Boolean?,
    val label: String
)
