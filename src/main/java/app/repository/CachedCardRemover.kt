/*
 * Deletes a card's cached row by its id while holding the repository mutex.
 */
package app.repository

import kotlinx.coroutines.sync.withLock
import no.midedex.api.models.card.Card

public suspend fun SwimlaneRepository.CachedCardRemover(card: Card) {
        mutex.withLock {
            cardDao.delete(card.id)
        }
    }
