/*
 * Calls updateCard with only addedToMyList true, then swaps the REMOVE_FROM_MY_LIST entry in the
 * owner's state for ADD_TO_MY_LIST.
 */
package app.card.actions

import no.midedex.api.models.card.Card

class AddToMyList (
    private val owner: StyleProvider,
    private val card: Card
) {
    suspend fun invoke() {
        owner.cardRepository.updateCard(card, true, false)
        // Runs only after updateCard returns normally.
        var newState = owner.state.value.toMutableMap()
        newState.remove(CardActionType.REMOVE_FROM_MY_LIST)
        newState[CardActionType.ADD_TO_MY_LIST] = CardActionsGetter(owner, card, 3)
        owner.state.value = newState
    }
}
