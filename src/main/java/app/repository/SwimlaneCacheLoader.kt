/*
 * Decides whether the cached copy of one swimlane can be reused or must be refetched, then feeds
 * the resulting card statuses into a producer channel. The cached entry counts as expired if it is
 * missing, if any descriptive field differs, if the incoming lastUpdatedUtc is newer, or if its
 * notAfter time has passed. A fresh cache is synced in a launched child coroutine. An expired one
 * is fetched through the secondary API on the IO dispatcher and passed to SwimlaneStatusCollector.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneShallow
import java.util.Date

class SwimlaneCacheLoader(
    private val repository: SwimlaneRepository,
    private val swimlane: SwimlaneShallow,
) {
    suspend operator fun invoke(scope: ProducerScope<RequestStatus<List<Card>>>) {
        val cachedSwimlane = repository.swimlaneDao.get(swimlane.id)

        val isExpired =
            cachedSwimlane == null ||
                    swimlane.id != cachedSwimlane.id ||
                    swimlane.name != cachedSwimlane.name ||
                    swimlane.type != cachedSwimlane.type ||
                    swimlane.style != cachedSwimlane.style ||
                    swimlane.link != cachedSwimlane.link ||
                    (swimlane.lastUpdatedUtc > cachedSwimlane.lastUpdatedUtc) ||
                    (cachedSwimlane.notAfter != null && cachedSwimlane.notAfter < Date())

        if (!isExpired) {
            scope.launch {
                repository.SwimlaneCardsSync(
                    swimlane,
                    scope,
                )
            }
        } else {
            repository.secondaryApi
                .getList(
                    "PageRepository",
                    ContentRepository(swimlane),
                )
                .flowOn(Dispatchers.IO)
                .collect(
                    SwimlaneStatusCollector(
                        repository,
                        swimlane,
                        scope,
                    ),
                )
        }

        // Suspends until the channel closes, which keeps the producer alive while its launched
        // children emit.
        scope.awaitClose()
    }
}
