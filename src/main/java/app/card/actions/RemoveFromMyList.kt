/*
 * Calls updateCard with both flags false, then swaps ADD_TO_MY_LIST in the owner's state for a
 * REMOVE_FROM_MY_LIST entry.
 */
package app.card.actions

import no.midedex.api.models.card.Card

class RemoveFromMyList (
    private val owner: StyleProvider,
    private val card: Card
) {
    suspend fun invoke() {
        owner.cardRepository.updateCard(card, false, false)
        // Only reached once the update returns normally.
        var newState = owner.state.value.toMutableMap()
        newState.remove(CardActionType.ADD_TO_MY_LIST)
        newState[CardActionType.REMOVE_FROM_MY_LIST] = CardActionsGetter(owner, card, 2)
        owner.state.value = newState
    }
}
