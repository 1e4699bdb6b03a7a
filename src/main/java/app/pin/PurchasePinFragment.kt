/*
 * Dialog that asks for a purchase PIN, rendered with Compose through PurchasePinContent. onCreate
 * sets a full-screen, untitled style and starts loadSettings on the PinViewModel provided by Koin.
 * verifyPin later compares the typed input with the purchasePin from purchaseResultLive. On a
 * match it calls onPinConfirmed, otherwise it shows a short toast.
 */
package app.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.home.UiHelpers
import app.logging.Logger3
import app.pin.ui.RequestStatusState
import no.midedex.android.R
import no.midedex.api.models.tvod.PinSettings
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.compose.content.PurchasePinContent

class PurchasePinFragment(val title : String,
                          message : String?,
                          private val onPinConfirmed: () -> Unit) : DialogFragment() {

    private val viewModel: PinViewModel by viewModel()

    /**
     * Built from the constructor title and message; PurchasePinContent reads it to render the
     * dialog.
     */
    val uiState = RequestStatusState(title = title, message = message)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        Logger3.instance.debug("onCreateView: $title")

        return UiHelpers.setComposeContent(this) {
            PurchasePinContent(this@PurchasePinFragment)
        }
    }

    companion object {

        fun PurchasePinFragment.verifyPin(input : String) {
            // If the settings have not loaded yet, service is null and no input matches, so the
            // toast is shown.
            val service = viewModel.purchaseResultLive.value as PinSettings?
            if (input == service?.purchasePin) {
                onPinConfirmed()
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.playback_pin_not_accepted,
                    Toast.LENGTH_SHORT
                ).show()

            }
            // The dialog is dismissed after a wrong PIN too, so the user gets no second try in the
            // same dialog.
            dismiss()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        UiHelpers.resizeDialogWidth(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullscreenDialogTheme)
        viewModel.loadSettings()

    }

}
