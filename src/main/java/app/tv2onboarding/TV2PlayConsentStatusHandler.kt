/*
 * Handles request results for TV2PlayConsentDialog in three roles chosen by mode. Mode 0 follows
 * the consent response: success stops the consent job, fetches customer info and shows a
 * confirmation snackbar, a 404 restarts the job, and a lost connection offers to resend the
 * consent once reconnected. Mode 1 only surfaces errors and lost connections as dialogs. Any other
 * mode reads customer info and, once tv2PlayConsent is true, marks consent granted on the service
 * view model, refreshes it and closes the dialog.
 */
package app.tv2onboarding

import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.logging.Logger3
import no.midedex.api.RequestStatus
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.app.R
import no.midedex.app.coverpage.external.TV2PlayConsentDialog
import retrofit2.HttpException
import app.home.UiHelpers

class TV2PlayConsentStatusHandler(
    private val dialog: TV2PlayConsentDialog,
    private val mode: Int,
) : (RequestStatus<*>) -> Unit {
    override fun invoke(input : RequestStatus<*>) {
        when (mode) {
            0 -> when (input) {
                is RequestStatus.Success -> {
                    // Stop the running consent job
                    dialog.consentJob.cancel()

                    dialog.consentViewModel.fetchCustomerInfo()

                    // view is null once the dialog's view is gone, and then no snackbar is shown.
                    dialog.view?.let { anchor ->
                        Snackbar.make(
                            anchor,
                            anchor.resources.getText(R.string.tv2play_consent_success),
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            // Places the snackbar above the activity's container view when that
                            // view exists; otherwise it keeps its default position.
                            dialog.activity?.findViewById<FrameLayout>(R.id.container)?.let {
                                setAnchorView(it)
                            }
                        }.show()
                    }
                }

                RequestStatus.Initial, is RequestStatus.Loading -> {}

                is RequestStatus.NoInternet -> UiHelpers.showNoInternetDialog(
                    dialog,
                    onConnected = { dialog.consentViewModel.respondToConsent(true) }
                )

                is RequestStatus.Error -> {
                    val httpException = input.throwable as? HttpException

                    if (httpException != null) {
                        // Only 404 has a branch; any other HTTP status ends here with nothing
                        // logged or shown.
                        when (httpException.code()) {
                            404 -> {
                                Logger3.infoMessage("Got 404 from TV2Play. Polling again...")
                                dialog.restartConsentJob()
                            }
                        }
                    } else {
                        Logger3.errorWithArgs(input.throwable, "Got error from TV2Play")
                    }
                }
            }

            1 -> when (input) {
                is RequestStatus.Error -> UiHelpers.showThrowableDialog(
                    dialog,
                    input.throwable,
                    UiHelpers.DialogActionListener {}
                )

                RequestStatus.Initial, is RequestStatus.Success, RequestStatus.Loading -> {}

                RequestStatus.NoInternet -> UiHelpers.showNoInternetDialog(dialog)
            }

            else -> when (input) {
                is RequestStatus.Success -> {
                    // A Success whose data is not StrimCustomerInfo throws ClassCastException; a
                    // null or false consent leaves the dialog open.
                    if ((input.data as StrimCustomerInfo).customer.tv2PlayConsent == true) {
                        val serviceViewModel = dialog.serviceViewModel
                        // consentGranted is set before refreshState so that the refreshed state
                        // already sees the granted consent.
                        serviceViewModel.consentGranted = true
                        serviceViewModel.refreshState()
                        dialog.findNavController().popBackStack()
                    }
                }

                else -> Unit
            }
        }
    }
}
