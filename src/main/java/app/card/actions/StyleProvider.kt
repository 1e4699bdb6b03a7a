package app.card.actions

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import no.midedex.api.IAuthenticator
import no.midedex.api.models.card.Card

/**
 * The TV card-actions view model (Koin viewModel of app.di.ModuleDefinition 17): holds the actions
 * offered for the card whose menu is open ([state], read through [actions]) and runs them through
 * [cardRepository]. [inProgress] is true while an action or card click runs.
 */
class StyleProvider(
    private val iAuthenticator: IAuthenticator,
    val cardRepository: CardRepository,
) : ViewModel() {

    val inProgress = mutableStateOf(false)

    val state = mutableStateOf<Map<CardActionType, CardActionsGetter>>(emptyMap())

    fun actions(): Map<CardActionType, CardActionsGetter> = state.value

    /**
     * Sets the actions for [card]: my-list (or, for a channel card, favourite-channel) add or
     * remove when the card has a my-list link and the user is signed in, and remove from continue
     * watching when the card stands in a continue-watching lane.
     */
    fun loadActions(card: Card, isContinueWatching: Boolean) {
        val actions = linkedMapOf<CardActionType, CardActionsGetter>()
        if (iAuthenticator.isAuthenticated() && card._links?.myList != null) {
            val inMyList = card.userData?.isInMyList == true
            if (card.channel != null) {
                if (inMyList) {
                    actions[CardActionType.REMOVE_FROM_FAVORITE_CHANNELS] = CardActionsGetter(this, card, 4)
                } else {
                    actions[CardActionType.ADD_TO_FAVORITE_CHANNELS] = CardActionsGetter(this, card, 1)
                }
            } else {
                if (inMyList) {
                    actions[CardActionType.REMOVE_FROM_MY_LIST] = CardActionsGetter(this, card, 2)
                } else {
                    actions[CardActionType.ADD_TO_MY_LIST] = CardActionsGetter(this, card, 3)
                }
            }
        }
        if (isContinueWatching) {
            actions[CardActionType.REMOVE_FROM_CONTINUE_WATCHING] = CardActionsGetter(this, card, 0)
        }
        state.value = actions
    }
}
