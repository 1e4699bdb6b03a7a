/*
 * Sets or clears a card's "my list" flag across the cached swimlanes in two steps, under the
 * repository mutex. The first step rebuilds the card's rows in every MY_LIST swimlane from its
 * cached copy. The second step rewrites the user data of the other cached copies of the card,
 * skipping ON_TV_NOW swimlanes. Only the source card's id is read; the rest of each row comes from
 * the cache.
 */
package app.repository

import kotlinx.coroutines.sync.withLock
import no.midedex.api.models.card.Card
import no.midedex.api.models.common.UserData
import no.midedex.api.models.swimlane.SwimlaneType

/**
 * The card object is modified twice.
 * First we update the card to ensure that it is thrown out or added to the respective "myList" swimlanes
 * Then we want to update it in the other swimlanes
 */
class MyListCardUpdater(private val repository: SwimlaneRepository,
                        private val sourceCard: Card,
                        private val addToMyList: Boolean) {

    suspend fun update() {
        // Holding the mutex that saveSwimlane also takes keeps a swimlane save from running
        // between the two steps.
        repository.mutex.withLock {
            updateMyListSwimlanes(repository, sourceCard, addToMyList)
            updateCardOtherSwimlanes(repository, sourceCard, addToMyList)
        }
    }

    private suspend fun updateMyListSwimlanes(repository: SwimlaneRepository, card: Card, addToMyList: Boolean) {
        if(!addToMyList) {
            // Removal needs no cached copy, so it returns before any lookup.
            repository.cardDao.removeCardFromSwimlanesByType(card.id, SwimlaneType.MY_LIST)
            return
        }
        val myListSwimlanes = repository.swimlaneDao.swimlanesByType(SwimlaneType.MY_LIST).map { it.id }

        // One copy of the cached card per "my list" swimlane
        val updatedCard = repository.cardDao
            .getCardById(card.id)
            ?.let { existingCard ->
                val userData = existingCard.card.userData?.copy(isInMyList = true) ?: UserData(isInMyList = true, progressRatio = null)
                return@let myListSwimlanes.map { swimlaneId ->
                    existingCard.copy(orderIndex = 0, swimlaneId = swimlaneId, card = existingCard.card.copy(userData = userData))
                }
            }

        // Old MY_LIST rows are deleted before the new ones are added, so a card that is already
        // listed ends up with exactly one row per MY_LIST swimlane; if the card has no cached
        // copy, nothing is added back.
        repository.cardDao.removeCardFromSwimlanesByType(card.id, SwimlaneType.MY_LIST)

        if (updatedCard != null) {
            repository.cardDao.addCards(updatedCard)
        }
    }

    private suspend fun updateCardOtherSwimlanes(repository: SwimlaneRepository, card: Card, addToMyList: Boolean) {
        // Rows in ON_TV_NOW swimlanes are skipped, so their user data keeps its previous flag.
        val onTvNowSwimlanes = repository.swimlaneDao.swimlanesByType(SwimlaneType.ON_TV_NOW).map { it.id }
        repository.cardDao
            .getCardsById(card.id)
            .filter { !onTvNowSwimlanes.contains(it.swimlaneId) }
            .forEach { cachedCard ->
                repository.cardDao.updateCardUserData(
                    swimlaneId = cachedCard.swimlaneId,
                    cardId = card.id,
                    card = cachedCard.card.copy(userData = cachedCard.card.userData?.copy(isInMyList = addToMyList) ?: UserData(isInMyList = addToMyList, progressRatio = null)),
                )
            }
    }
}
