package app.card.actions

import G9.C_2
import G9.K_2
import G9.y_2
import app.analytics2.ContentEvent
import app.repository.CachedCardRemover
import no.midedex.api.AbsoluteApi
import no.midedex.api.models.card.Card

class LongClickCoroutine(private val repository: CardRepository, private val card: Card) : suspend (y_2) -> Unit? {
    override suspend fun invoke(scope: y_2): Unit? {
        // Cache removal is started before any lookup, so it happens even when the card has no
        // details href.
        C_2.G(
            K_2.b,
            CachedCardRemover(repository.scope, card, null)
        )

        // Returns null when the details href or the exclude href is missing. Otherwise returns
        // Unit after logging the event.
        return card._links?.details?.href?.let { detailsPageHref ->
            val excludeFromContinueWatchingHref =
                CardRepository.fetchExcludeFromContinueWatchingHref(repository, detailsPageHref)
                    ?: return null

            val delete: suspend (AbsoluteApi) -> Unit = { api -> api.excludeFromContinueWatching(excludeFromContinueWatchingHref) }
            repository.api.fireAndForget("LongClickRepository") {
                delete(
                    it
                )
            }

            val event = ContentEvent(card.title, 5)
            repository.store.logEvent(event)

            return Unit
        }
    }
}
