/*
 * Sets the header and message of a RequestStatusFragment's uiState from string resources chosen by
 * the current UnitComparison. update reads statusState only once per call, so it has to be called
 * again after the status changes. In the blocked case the header and the message use the same
 * string.
 */
package app.pin

import androidx.compose.runtime.State

class PinStatusTextUpdater(private val fragment: RequestStatusFragment, private val statusState: State<UnitComparison>) {

    fun update() {

        when (statusState.value) {
            UnitComparison.UNVERIFIED -> {
                fragment.uiState.header = fragment.getString(no.midedex.android.R.string.pin_dialog_header)
                fragment.uiState.message = fragment.getString(no.midedex.android.R.string.pin_status_not_verified)
            }
            UnitComparison.VERIFIED -> {
                fragment.uiState.header = fragment.getString(no.midedex.android.R.string.pin_status_verified)
                fragment.uiState.message = fragment.getString(no.midedex.android.R.string.pin_status_not_blocked)
            }
            UnitComparison.BLOCKED -> {
                fragment.uiState.header = fragment.getString(no.midedex.android.R.string.pin_status_blocked)
                fragment.uiState.message = fragment.getString(no.midedex.android.R.string.pin_status_blocked)
            }
        }
    }

}
