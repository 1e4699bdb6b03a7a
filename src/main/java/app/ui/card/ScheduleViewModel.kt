/*
 * Holds the request status for one schedule and exposes two derived states computed by
 * ScheduleSelectors. openLink starts a load that writes each reported status back into status.
 */
package app.ui.card

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.models.schedule.BroadcastSchedule
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

class ScheduleViewModel(
    val api: ApiWrapper<AbsoluteApi>,
) : ViewModel() {
    val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
    val status: MutableState<RequestStatus<BroadcastSchedule>> = mutableStateOf(RequestStatus.Initial)
    /**
     * A derived state recomputes only when a state it reads changes: schedule follows status, and
     * cards follows schedule.
     */
    val schedule: State<Any?> = derivedStateOf(ScheduleSelectors(this, 0))
    val cards: State<Any?> = derivedStateOf(ScheduleSelectors(this, 1))

    fun openLink(link: String) {
        // The launch is bound to viewModelScope, so the load is cancelled when the view model is
        // cleared.
        viewModelScope.launch(dispatchers.default()) {
            ScheduleLoader(this@ScheduleViewModel, link).load(this)
        }
    }
}
