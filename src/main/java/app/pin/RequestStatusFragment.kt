/*
 * Open dialog fragment that shows a request status through RequestStatusContent, backed by a
 * PinViewModel provided by Koin and reachable through getViewModel. onCreate applies a
 * full-screen, untitled style and starts loadSettings. onViewCreated resizes the dialog and routes
 * both settingsLive and requestStatusLive to statusChanged. uiState starts with an empty title and
 * is filled in from outside, for example by PinStatusTextUpdater.
 */
package app.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.home.UiHelpers
import app.logging.Logger3
import app.pin.ui.RequestStatusState
import no.midedex.android.R
import no.midedex.api.RequestStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.compose.content.RequestStatusContent

open class RequestStatusFragment() : DialogFragment() {

    private val viewModel: PinViewModel by viewModel()

    val uiState = RequestStatusState(title = "")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        Logger3.instance.debug("onCreateView: $uiState")

        return UiHelpers.setComposeContent(this) {
            RequestStatusContent(this@RequestStatusFragment)
        }
    }

    fun getViewModel(): PinViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        UiHelpers.resizeDialogWidth(this)
        // Observing with viewLifecycleOwner ends both subscriptions when the view is destroyed,
        // even while the fragment itself lives on.
        viewModel.settingsLive.observe(
            viewLifecycleOwner,
            ::statusChanged
        )

        viewModel.requestStatusLive.observe(
            viewLifecycleOwner,
            ::statusChanged
        )

    }

    private fun statusChanged(status: RequestStatus<*>) {
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is
     * attached.
     */
    fun showToast(@StringRes resId: Int) {
        Toast.makeText(
            requireContext(),
            resId,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullscreenDialogTheme)
        viewModel.loadSettings()

    }



}
