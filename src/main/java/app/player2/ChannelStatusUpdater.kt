/*
 * Merges a newly received RequestStatus into a channel that was already loaded and publishes the
 * outcome to the repository's channelStatus. When updateSecondary is set, it also publishes to
 * activeChannelStatus. A Success replaces the programs, an Error is passed on with the same
 * throwable, and any other status is ignored.
 */
package app.player2

import app.flow.Emitter
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel

class ChannelStatusUpdater(
    val status: RequestStatus<*>,
    val viewModel: SwimlaneRepository,
    val updateSecondary: Boolean,
) : Emitter {
    override suspend fun emit(value: Any?) {
        // Any value that is not a RequestStatus makes this cast throw ClassCastException.
        val s = value as RequestStatus<*>
        if (s is RequestStatus.Success<*>) {
            // The status given to the constructor must be a Success that wraps a TVChannel, or
            // this cast throws.
            val copy = ((status as RequestStatus.Success<*>).data as TVChannel).copy(
                programs = s.data as List<Nothing>
            )
            val newStatus = RequestStatus.Success(copy)
            viewModel.channelStatus.publish(newStatus)
            if (updateSecondary) viewModel.activeChannelStatus.publish(newStatus)
        } else if (s is RequestStatus.Error) {
            viewModel.channelStatus.publish(RequestStatus.Error(s.throwable))
            if (updateSecondary) viewModel.activeChannelStatus.publish(RequestStatus.Error(s.throwable))
        }
    }
}
