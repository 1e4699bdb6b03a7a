/*
 * Calls updateCard with only isFavoriteChannel true, then replaces the ADD_TO_FAVORITE_CHANNELS
 * entry in the owner's state with a REMOVE_FROM_FAVORITE_CHANNELS one.
 */
package app.card.actions

import no.midedex.api.models.card.Card

class RemoveFromFavoriteChannels (
    private val owner: StyleProvider,
    private val card: Card
) {
    suspend fun invoke() {
        owner.cardRepository.updateCard(card, false, true)
        // A failed update throws before this point.
        var newState = owner.state.value.toMutableMap()
        newState.remove(CardActionType.ADD_TO_FAVORITE_CHANNELS)
        newState[CardActionType.REMOVE_FROM_FAVORITE_CHANNELS] = CardActionsGetter(owner, card, 4)
        owner.state.value = newState
    }
}
