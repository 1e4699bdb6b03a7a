/*
 * Picks which current value of a card a caller gets, keyed by kind: its label, its state or its
 * subtitle. Any kind outside the listed sets falls back to the current state.
 */
package app.ui.card

import no.midedex.api.models.card.Card
import no.midedex.api.models.card.currentLabel
import no.midedex.api.models.card.currentState
import no.midedex.api.models.card.currentSubtitle

class CardStateSelector(
    val card: Card,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0, 3, 9, 13, 15, 17, 20, 21 -> card.currentLabel()
            1, 4, 6, 7, 8, 11, 12, 14, 16, 18, 19, 22, 23, 24 -> card.currentState()
            2, 5, 10, 25, 26 -> card.currentSubtitle()
            else -> card.currentState()
        }
}
