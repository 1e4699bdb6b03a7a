/*
 * Runs LongClickCoroutine for the card on Dispatchers.IO, then drops the
 * REMOVE_FROM_CONTINUE_WATCHING entry from the owner's action state, adding nothing in its place.
 */
package app.card.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.api.models.card.Card

class RemoveFromContinueWatching (
    private val owner: StyleProvider,
    private val card: Card
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO, LongClickCoroutine(owner.cardRepository, card))
        var newState = owner.state.value.toMutableMap()
        newState.remove(CardActionType.REMOVE_FROM_CONTINUE_WATCHING)
        owner.state.value = newState
    }
}
