/*
 * Reacts to request results for MaxOnboardingDialog in one of two roles chosen by mode. Mode 0
 * takes an activation result and loads its activationUrl into the dialog. Any other mode takes
 * customer info, closes the dialog once max is activated, and shows an error dialog or a
 * no-internet dialog whose reconnect callback refetches the customer info.
 */
package app.tv2onboarding

import androidx.navigation.fragment.findNavController
import no.midedex.api.RequestStatus
import no.midedex.api.models.customer.ExternalActivation
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.app.coverpage.external.MaxOnboardingDialog
import app.home.UiHelpers

class MaxOnboardingStatusHandler(
    private val dialog: MaxOnboardingDialog,
    private val mode: Int,
) : (RequestStatus<*>) -> Unit {
    override fun invoke(input : RequestStatus<*>) {
        when (mode) {
            // Anything but a Success with non-null data and a non-null URL is ignored here, errors
            // included.
            0 -> {
                ((input as? RequestStatus.Success)?.data as ExternalActivation?)
                    ?.activationUrl
                    ?.let { dialog.loadStatusPage(it) }
            }

            else -> when (input) {
                is RequestStatus.Success -> {
                    // A Success whose data is not StrimCustomerInfo throws ClassCastException
                    // here; a null max or a false flag keeps the dialog open.
                    if ((input.data as StrimCustomerInfo).max?.isActivated == true) {
                        dialog.findNavController().popBackStack()
                    }
                }
                // If was initial no need to display anything
                RequestStatus.Initial -> Unit

                is RequestStatus.Error -> UiHelpers.showThrowableDialog(dialog, input.throwable, UiHelpers.DialogActionListener {})

                is RequestStatus.Loading -> Unit

                is RequestStatus.NoInternet -> UiHelpers.showNoInternetDialog(
                    dialog,
                    onConnected = { dialog.viewModel.fetchCustomerInfo() }
                )
            }
        }
    }
}
