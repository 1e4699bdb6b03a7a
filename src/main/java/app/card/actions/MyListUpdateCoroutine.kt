package app.card.actions

import G9.C_2
import G9.K_2
import app.repository.MyListCardUpdater
import no.midedex.api.models.card.Card

class MyListUpdateCoroutine(
    private val repository: CardRepository,
    private val card: Card,
    private val invert: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // As in MyListSyncCoroutine, the updater receives !invert rather than invert.
        val result = MyListCardUpdater(repository.scope, null, card, !invert)

        C_2.G( K_2.b, result)
    }
}
