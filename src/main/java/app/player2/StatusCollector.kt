package app.player2

import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.successOrNull

class StatusCollector
/**
 * Constructor for the StatusCollector class.

 * @param viewModel The object that holds the channel state and the API wrapper.
 */
    (
    private val viewModel: SearchRepository,
)
    : FlowCollector<RequestStatus<TVChannel>> {

    // Handles an emitted item by delegating to the status handler.
    override suspend fun emit(value: RequestStatus<TVChannel>) {

        // Flow collection is sequential, so each emission is fully handled, including its EPG
        // request, before the next one is collected.
        handleStatus(requestStatus = value)
    }

    /**
     * Processes the status update. If successful, it starts the EPG fetch
     * and updates the state with the channel including its EPG.
     *
     * @param requestStatus The status object emitted by the channel request.
     */
    suspend fun handleStatus(requestStatus: RequestStatus<TVChannel>) {
        // Any status other than Success is passed on to the state immediately.
        if (requestStatus !is RequestStatus.Success) {
            // Non-success statuses are forwarded unchanged and end here, so an EPG request is only
            // made once channel data exists.
            viewModel.statuses.l(requestStatus)
            return
        }

        // --- EPG Fetch Initiation ---

        val epgAccumulationInstance = EpgFetch(
            requestStatus
        )

        // Execute the nested request
        val epgRequest = viewModel
            .apiWrapper
            .getList(
                "PlayerViewModel",
                epgAccumulationInstance::invoke
            )

        // Wait for the EPG request; the list is only present if the request succeeded.
        val epgList = epgRequest.successOrNull()
        // If the EPG request does not succeed, the channel is still published, without its EPG.
        if (epgList != null) {

            // Get the channel object from the successful result.
            val originalChannel = requestStatus.data

            // Copy the channel with the fetched EPG.
            val updatedChannel = originalChannel.copy(
                epgs = epgList
            )

            // Update the final state
            viewModel.statuses.l(
                RequestStatus.Success(data = updatedChannel)
            )
        } else {
            viewModel.statuses.l(requestStatus)
        }
    }
}
