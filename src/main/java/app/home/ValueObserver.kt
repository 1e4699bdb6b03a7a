/*
 * Reacts to observed values by kind: kind 0 runs a callback when the value is true, any other kind
 * acts on a successful request status.
 */
package app.home

import android.content.Context
import androidx.lifecycle.Observer
import app.actions.ContextAction
import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import player.BasePlayerController
import player.OnTvNow

class ValueObserver(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A false value does nothing.
                if (value as Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    (target as () -> Unit).invoke()
                    (payload as IConnectivityManager).state.i(this)
                }
            }
            else -> {
                val status = value as RequestStatus<*>
                if (status is RequestStatus.Success<*>) {
                    // pendingAction is set before OnTvNow is posted; statuses other than Success
                    // are ignored.
                    val action = ContextAction(payload as Context, 2)
                    val viewModel = target as BasePlayerController
                    viewModel.pendingAction = action
                    viewModel.postEvent(OnTvNow)
                    viewModel.state.requestStatus.i(this)
                }
            }
        }
    }
}
