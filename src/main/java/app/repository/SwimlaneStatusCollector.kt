/*
 * Collects request statuses for one swimlane and routes each one. A success is saved to the cache,
 * and then the cards read back from the repository are sent on. Any other status goes straight to
 * the producer channel.
 */
package app.repository

import app.cache.entries.CachedSwimlane
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneShallow

class SwimlaneStatusCollector(
    private val repository: SwimlaneRepository,
    private val swimlane: SwimlaneShallow,
    private val scope: ProducerScope<RequestStatus<List<Card>>>,
) : FlowCollector<RequestStatus<List<Card>>> {

    override suspend fun emit(value: RequestStatus<List<Card>>) {
        handleStatus(value)
    }

    suspend fun handleStatus(status: RequestStatus<List<Card>>) {
        when (status) {
            is RequestStatus.Success -> {
                repository.saveSwimlane(
                    CachedSwimlane(
                        swimlane.id,
                        swimlane.name,
                        swimlane.type,
                        swimlane.style,
                        swimlane.lastUpdatedUtc,
                        swimlane.link,
                        null,
                    ),
                    status.data,
                )

                // The cards reach the channel through the repository query, after they have been
                // saved, rather than from status.data directly.
                scope.launch {
                    repository.SwimlaneCardsQuery(swimlane.id)
                        .collect(SwimlaneCardsCollector(scope))
                }
            }
            else -> {
                // Every status other than a success is forwarded unchanged, and send suspends
                // while the channel is full.
                scope.send(status)
            }
        }
    }
}
