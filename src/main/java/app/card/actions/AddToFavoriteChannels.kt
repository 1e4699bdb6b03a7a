/*
 * Calls updateCard with both flags true, then replaces the REMOVE_FROM_FAVORITE_CHANNELS entry in
 * the owner's state with an ADD_TO_FAVORITE_CHANNELS one.
 */
package app.card.actions

import no.midedex.api.models.card.Card

class AddToFavoriteChannels (
    private val owner: StyleProvider,
    private val card: Card
) {
    suspend fun invoke() {
        owner.cardRepository.updateCard(card, true, true)
        // Skipped if updateCard throws, leaving state unchanged.
        var newState = owner.state.value.toMutableMap()
        newState.remove(CardActionType.REMOVE_FROM_FAVORITE_CHANNELS)
        newState[CardActionType.ADD_TO_FAVORITE_CHANNELS] = CardActionsGetter(owner, card, 1)
        owner.state.value = newState
    }
}
