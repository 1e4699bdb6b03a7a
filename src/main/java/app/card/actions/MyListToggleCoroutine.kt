/*
 * Toggles a card in My List by building a chain of suspend lambdas and starting it on the IO
 * dispatcher. For channels, the my-list step is given a favourite step that carries a
 * MyListSyncCoroutine. For other cards, it is given a tracking step that carries a
 * MyListUpdateCoroutine.
 */
package app.card.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mylist.channels.myListUpdateContinuation
import app.mylist.channels.setFavoriteContinuation
import app.mylist.channels.trackEventContinuation
import no.midedex.api.models.card.Card

class MyListToggleCoroutine(
    private val card: Card,
    private val isChannel: Boolean,
    private val repository: CardRepository,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the card has no myList href, nothing is done.
        card._links?.myList?.href?.let { addToMyListHref ->
            if (isChannel) {
                // card.channel?.id can be null here. flag becomes the sync coroutine's invert,
                // which negates it again, so flag=true gives the cache saver false.
                val favoriteUpdate: suspend () -> Unit = { setFavoriteContinuation(
                    flag,
                    card.channel?.id,
                    repository.dispatcher,
                    MyListSyncCoroutine(repository, card, flag),
                ) }

                // Each lambda is passed as the last argument of the next continuation call, so
                // only myListUpdate is started directly.
                val myListUpdate: suspend () -> Unit = { myListUpdateContinuation(
                    flag,
                    addToMyListHref,
                    repository.dispatcher,
                    favoriteUpdate,
                ) }

                // Started on the IO dispatcher, while the inner coroutines use Default.
                withContext(Dispatchers.IO) { myListUpdate() }
            } else {
                // As with the channel case, flag=true reaches the card updater as false.
                val trackEvent: suspend () -> Unit = { trackEventContinuation(
                    flag,
                    card.title,
                    repository.dispatcher,
                    MyListUpdateCoroutine(repository, card, flag),
                ) }
                val myListUpdate: suspend () -> Unit = { myListUpdateContinuation(
                    flag,
                    addToMyListHref,
                    repository.dispatcher,
                    trackEvent,
                ) }

                withContext(Dispatchers.IO) { myListUpdate() }
            }
        }
    }
}
