package app.swimlane

import app.pin.PinState
import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.EmptyResponse
import no.midedex.api.RequestStatus
import no.midedex.api.models.tvod.PinSettings

/**
 * Collects the status of a purchase PIN change: every status goes to requestStatus; once the
 * service has taken the new PIN, the known settings (purchaseResult) carry it.
 */
class ResumableTask(private val state: PinState, private val pin: String) : FlowCollector<RequestStatus<EmptyResponse>> {

    override suspend fun emit(value: RequestStatus<EmptyResponse>) {
        state.requestStatus.postValue(value)
        if (value is RequestStatus.Success) {
            val current = state.purchaseResult.value as PinSettings?
            state.purchaseResult.postValue(
                current?.copy(purchasePin = pin) ?: PinSettings(purchasePin = pin, purchasePinActive = true, parentPinActive = false)
            )
        }
    }
}
