package app.card.actions

import G9.C_2
import G9.K_2
import G9.y_2
import app.mylist.channels.MyListUpdateContinuation
import app.mylist.channels.SetFavoriteContinuation
import app.mylist.channels.TrackEventContinuation
import no.midedex.api.models.card.Card

class MyListToggleCoroutine(
    private val card: Card,
    private val isChannel: Boolean,
    private val repository: CardRepository,
    private val flag: Boolean,
) : suspend (y_2) -> Unit {
    override suspend fun invoke(scope: y_2) {
        // Nothing runs when the card has no myList href.
        card._links?.myList?.href?.let { addToMyListHref ->
            if (isChannel) {
                // Channels chain a SetFavoriteContinuation that wraps the cache sync. The channel
                // id is null when card.channel is absent.
                val favoriteUpdate = SetFavoriteContinuation(
                    flag,
                    card.channel?.id,
                    repository.dispatcher,
                    MyListSyncCoroutine(repository, card, flag),
                    null
                )

                val myListUpdate = MyListUpdateContinuation(
                    repository.dispatcher,
                    null,
                    addToMyListHref,
                    favoriteUpdate,
                    flag
                )

                // Started with K_2.a, while the inner coroutines use K_2.b.
                C_2.G(K_2.a, myListUpdate)
            } else {
                // Non-channel cards chain a TrackEventContinuation wrapping the card update
                // instead.
                val trackEvent = TrackEventContinuation(
                    repository.dispatcher,
                    null,
                    card.title,
                    MyListUpdateCoroutine(repository, card, flag),
                    flag
                )
                val myListUpdate = MyListUpdateContinuation(
                    repository.dispatcher,
                    null,
                    addToMyListHref,
                    trackEvent,
                    flag
                )

                C_2.G(K_2.a, myListUpdate)
            }
        }
    }
}
