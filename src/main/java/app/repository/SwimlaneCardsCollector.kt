package app.repository

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card

/** Passes each list of cached cards of a swimlane to [scope] as a Success. */
class SwimlaneCardsCollector(
    private val scope: ProducerScope<RequestStatus<List<Card>>>,
) : FlowCollector<List<Card>> {
    override suspend fun emit(value: List<Card>) {
        scope.send(RequestStatus.Success(value))
    }
}
