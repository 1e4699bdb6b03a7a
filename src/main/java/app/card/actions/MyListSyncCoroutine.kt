package app.card.actions

import G9.C_2
import G9.K_2
import app.repository.CardsCacheSaver
import no.midedex.api.models.card.Card

class MyListSyncCoroutine(
    private val repository: CardRepository,
    private val card: Card,
    private val invert: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The saver receives !invert, the negation of the flag passed in.
        C_2.G(
            K_2.b,
            CardsCacheSaver(repository.scope,null,card,!invert)
        )
    }
}
