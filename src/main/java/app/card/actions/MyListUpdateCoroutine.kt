/*
 * Builds a MyListCardUpdater with the negated invert and runs its update on the Default
 * dispatcher.
 */
package app.card.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.MyListCardUpdater
import no.midedex.api.models.card.Card

class MyListUpdateCoroutine(
    private val repository: CardRepository,
    private val card: Card,
    private val invert: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The updater is built on the caller's dispatcher; only update() is moved to Default.
        val result = MyListCardUpdater(repository.scope, card, !invert)

        withContext(Dispatchers.Default) { result.update() }
    }
}
