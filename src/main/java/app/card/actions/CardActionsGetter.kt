package app.card.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.midedex.api.models.card.Card

/**
 * The menu entry of one card action: invoking it runs the action class named by [kind] for [card]
 * in the owner's scope. The classes carry the card's state before the change, not the change:
 * 0 RemoveFromContinueWatching, 1 RemoveFromFavoriteChannels (the card is no favourite: adds it),
 * 2 AddToMyList (the card is in my list: removes it), 3 RemoveFromMyList (adds it),
 * 4 AddToFavoriteChannels (removes the favourite) - CardRepository.updateCard's flag is that state,
 * and each class then offers the opposite action. The owner's inProgress is true while it runs; a
 * second action is not started meanwhile.
 */
class CardActionsGetter(
    private val owner: StyleProvider,
    private val card: Card,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        if (owner.inProgress.value) return
        owner.inProgress.value = true
        owner.viewModelScope.launch {
            try {
                when (kind) {
                    0 -> RemoveFromContinueWatching(owner, card).invoke()
                    1 -> RemoveFromFavoriteChannels(owner, card).invoke()
                    2 -> AddToMyList(owner, card).invoke()
                    3 -> RemoveFromMyList(owner, card).invoke()
                    else -> AddToFavoriteChannels(owner, card).invoke()
                }
            } finally {
                owner.inProgress.value = false
            }
        }
    }
}
