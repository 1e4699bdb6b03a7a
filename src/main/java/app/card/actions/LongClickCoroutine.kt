/*
 * Removes a card from the local cache, then queues a server exclude request for it and logs a
 * content event.
 */
package app.card.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics2.ContentEvent
import app.repository.CachedCardRemover
import no.midedex.api.AbsoluteApi
import no.midedex.api.models.card.Card

class LongClickCoroutine(private val repository: CardRepository, private val card: Card) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // The cache removal runs first and in every case, so the card leaves the cache even when
        // the later lookup finds no link.
        withContext(
            Dispatchers.Default,
        ) { repository.scope.CachedCardRemover(card) }

        // Gives null when the card has no details href or the exclude href lookup returns null.
        // Gives Unit only after the request is queued and the event logged.
        return card._links?.details?.href?.let { detailsPageHref ->
            val excludeFromContinueWatchingHref =
                repository.fetchExcludeFromContinueWatchingHref(detailsPageHref)
                    ?: return null

            val delete: suspend (AbsoluteApi) -> Unit = { api -> api.excludeFromContinueWatching(excludeFromContinueWatchingHref) }
            repository.api.fireAndForget("LongClickRepository") {
                delete(
                    this
                )
            }

            val event = ContentEvent(card.title, 5)
            repository.store.logEvent(event)

            return Unit
        }
    }
}
