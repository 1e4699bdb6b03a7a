package app.card.actions

import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneStyle

/**
 * The job SwimlaneActionHandler launches in the card-actions view model's scope when a card's action
 * menu is asked for (not while an action is in progress): it sets the actions offered for [card];
 * a card in a continue-watching lane ([style]) also offers its removal from that lane.
 */
class CardClickJob(
    private val style: SwimlaneStyle,
    private val provider: StyleProvider,
    private val card: Card,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.loadActions(card, style == SwimlaneStyle.CONTINUE_WATCHING)
    }
}
