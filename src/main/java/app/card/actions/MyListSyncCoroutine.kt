/*
 * Runs a CardsCacheSaver for one card on the Default dispatcher.
 */
package app.card.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.CardsCacheSaver
import no.midedex.api.models.card.Card

class MyListSyncCoroutine(
    private val repository: CardRepository,
    private val card: Card,
    private val invert: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // invert is negated before it is passed on, so invert=true hands false to the saver.
        withContext(
            Dispatchers.Default,
            CardsCacheSaver(repository.scope,card,!invert)::invoke
        )
    }
}
