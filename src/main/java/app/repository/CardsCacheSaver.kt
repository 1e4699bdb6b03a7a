/*
 * Rewrites the cached ON_TV_NOW copies of one card so that their user data carries the given flag.
 * The whole update runs while holding the repository's shared mutex, so it cannot interleave with
 * other code that locks the same mutex.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.card.Card
import no.midedex.api.models.common.UserData
import no.midedex.api.models.swimlane.SwimlaneType

class CardsCacheSaver(
    private val repository2: SwimlaneRepository,
    private val card: Card,
    private val initialFlag: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = repository2
        val mutex = repository.mutex
        val flag = initialFlag
        val type = SwimlaneType.ON_TV_NOW
        // Locking before the read makes the read and all of the per-card writes one unit, and the
        // finally block releases the lock even if a DAO call throws.
        mutex.lock()
        try {
            val cardDao = repository.cardDao
            val cardId = card.id
            // Sets the user data flag on every cached ON_TV_NOW card with this id.
            cardDao.getWhereSwimlaneType(cardId, type)
                .forEach { cachedCard ->
                    val updated =
                        cachedCard.card.copy(
                            userData =
                                cachedCard.card.userData?.copy(flag)
                                    ?: UserData(flag, null),
                        )
                    val dao = repository.cardDao
                    dao.updateReference(updated, updated.id, type)
                }
        } finally {
            mutex.unlock()
        }
    }
}
