/*
 * Collects request statuses and stores each one, mapped by a StatusMapper, in the player's
 * playable status. Variant 0 uses StatusMapper(11), and any other variant uses StatusMapper(12).
 */
package app.cast

import app.mapping.StatusMapper
import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.RequestStatus
import no.midedex.api.map

// variant selects which mapping is applied to the collected status
class StatusUpdater(private val host: CastPlaybackController, private val variant: Int): FlowCollector<RequestStatus<*>> {
    override suspend fun emit(value: RequestStatus<*>) {
        when (variant) {
            0 -> host.playerState.playableStatus.value = value.map(StatusMapper(11))
            else -> host.playerState.playableStatus.value = value.map(StatusMapper(12))
        }
    }
}
