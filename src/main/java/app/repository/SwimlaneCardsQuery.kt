/*
 * Streams a swimlane's cached cards as lists of Card. flowOn moves only the upstream DAO flow onto
 * Dispatchers.Default, and distinctUntilChanged drops lists equal to the previous one. Each
 * remaining list is mapped with toCard and emitted in the collector's context.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.models.card.Card

public fun SwimlaneRepository.SwimlaneCardsQuery(swimlaneId: String): Flow<List<Card>> = flow {
        cardDao.getAllCardsBySwimlaneId(swimlaneId).flowOn(Dispatchers.Default).distinctUntilChanged().collect { cachedCards ->
                        emit(
                                cachedCards.map { cachedCard -> cachedCard.toCard() },
                        )
                    }
    }
