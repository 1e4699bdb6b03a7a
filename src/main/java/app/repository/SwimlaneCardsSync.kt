/*
 * Forwards each cached card list for the swimlane to producer as RequestStatus.Success. Because
 * trySend never suspends and its result is ignored, a list the channel cannot accept is not sent.
 */
package app.repository

import kotlinx.coroutines.channels.ProducerScope
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneShallow

public suspend fun SwimlaneRepository.SwimlaneCardsSync(
        swimlane: SwimlaneShallow,
        producer: ProducerScope<RequestStatus<List<Card>>>,
) {
        SwimlaneCardsQuery(swimlane.id).collect { cards ->
                producer.trySend(RequestStatus.Success(cards))
            }
    }
