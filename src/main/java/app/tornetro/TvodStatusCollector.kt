/*
 * Turns each request status into UI feedback: success runs the callback, an error shows a short
 * generic toast, and no connection opens the no-internet dialog. Initial and loading statuses do
 * nothing.
 */
package app.tornetro

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.home.UiHelpers
import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.RequestStatus
import no.midedex.app.R

class TvodStatusCollector(
    private val callback: () -> Unit,
    private val fragment: Fragment
) : FlowCollector<RequestStatus<*>> {

    override suspend fun emit(value: RequestStatus<*>) {
        when (value) {
            RequestStatus.Initial, RequestStatus.Loading -> Unit
            is RequestStatus.Success -> callback()
            is RequestStatus.Error ->
                Toast.makeText(fragment.requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
            is RequestStatus.NoInternet -> UiHelpers.showNoInternetDialog(fragment) {}
        }
    }
}
