/*
 * Two observers turn request states into changes on a TV2PlayOnboardingDialog. Each is a function
 * object that takes a RequestStatus. CustomerInfoObserver first validates the customer's personal
 * details and only then branches on the TV2Play status, filling in the dialog's texts and buttons
 * or leaving the dialog. TV2PlayStatusObserver ends onboarding on COMPLETED, or on
 * NEEDS_CONNECTION while the dialog is awaiting a connection, and otherwise calls relaunchLoadJob.
 */
package app.tv2onboarding

import android.util.Patterns
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import no.midedex.apphopping.CustomerValidationResponse
import app.logging.Logger3
import no.midedex.api.RequestStatus
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.api.models.customer.TV2Play
import no.midedex.api.models.customer.TV2PlayStatus
import no.midedex.app.R
import no.midedex.app.coverpage.external.TV2PlayOnboardingDialog
import app.home.UiHelpers
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

/**
 * Observes RequestStatus updates for StrimCustomerInfo and acts upon the status of TV 2 Play
 * provided by the StrimCustomerInfo. Depending on the TV 2 Play status, the dialog shows what the
 * user should do or moves to some other part of the app.
 */
class CustomerInfoObserver(private val dialog: TV2PlayOnboardingDialog, private val name: String) : (RequestStatus<StrimCustomerInfo>) -> Unit {
    override fun invoke(status: RequestStatus<StrimCustomerInfo>) {
        when(status)
        {
            is RequestStatus.Initial -> {

            }
            is RequestStatus.Loading -> {
                // Only the web view is hidden here; the progress bar and scroll view are switched
                // when Success arrives.
                dialog.binding?.webView?.hide()
            }
            is RequestStatus.Error -> {
                UiHelpers.showThrowableDialog(dialog, status.throwable) {
                    dialog.closeDialog()
                }
            }
            is RequestStatus.Success -> {
                // The scroll view is shown before validation, so it is visible even when the
                // customer turns out to be invalid.
                dialog.binding?.progressBar?.hide()
                dialog.binding?.scrollView?.show()
                val data = status.data
                val personalia = data.customer.personalia
                val email = personalia.email
                // A null or blank email is rejected without running the matcher; any other value
                // must match the platform's EMAIL_ADDRESS pattern.
                val isEmailValid = if (email != null && !email.isBlank()) Patterns.EMAIL_ADDRESS.matcher(email).matches() else false
                val isNameValid = !(personalia.firstName.isBlank() || personalia.lastName.isBlank())
                // The phone checks run left to right and stop at the first one that fails, so
                // phoneNumber[0] is read only once the length is known to be 8. Because && binds
                // tighter than ||, the last test fails a number that starts with neither 4 nor 9.
                // Example: "91234567" passes, "81234567" fails on its first character and
                // "9123456" fails on length.
                val phoneNumber = personalia.phoneNumber
                //Phone numbers must have eight digits and start with 4 or 9
                val isPhoneValid = !(phoneNumber == null || phoneNumber.isBlank() || phoneNumber.length != 8
                        || phoneNumber[0] != '4' && phoneNumber[0] != '9')
                val validation = CustomerValidationResponse(isEmailValid, isNameValid, isPhoneValid)
                // All three checks must pass before any TV2Play status is acted on.
                val isBlockingStatusVerificationSuccessful = isEmailValid && isNameValid && isPhoneValid
                if(isBlockingStatusVerificationSuccessful) {
                    dialog.binding?.headerText?.text = data.customer.personalia.email
                    // A null tv2Play and a null status both reach the null branch.
                    when(data.tv2Play?.status)
                    {

                        TV2PlayStatus.CONNECTED -> {
                            // An already connected customer needs no onboarding, so the dialog
                            // navigates up at once.
                            dialog.findNavController().navigateUp()
                        }
                        TV2PlayStatus.DEACTIVATED -> {
                            // A DEACTIVATED customer is offered a free trial: the action button
                            // opens the provisioning page, and the close button closes the dialog.
                            dialog.binding?.let {binding ->
                                binding.status.text = dialog.getString(R.string.label_title_external_conflicting_subscription, name, "Streamly")
                                binding.message.text = dialog.getString(R.string.label_desc_start_free_trial_external_conflicting_subscription, name, "Streamly")

                                val buttonText = dialog.getString(R.string.btn_start_free_trial, name)
                                binding.actionButton.text = buttonText
                                binding.actionButton.setOnClickListener { dialog.openProvisioningPage() }
                                binding.includedLayout.closeButton.setOnClickListener {
                                   dialog.closeDialog()
                                }
                            }
                        }
                        // Uses the same layout as DEACTIVATED, but with the external-trial message
                        // and a button label that does not take name.
                        TV2PlayStatus.NEEDS_CONNECTION -> {
                            dialog.binding?.let {binding ->
                                binding.status.text = dialog.getString(R.string.label_title_external_conflicting_subscription, name, "Streamly")
                                binding.message.text = dialog.getString(R.string.label_desc_start_free_trial_for_external, name, "Streamly")

                                val buttonText = dialog.getString(R.string.btn_start_free_trial_for_external)
                                binding.actionButton.text = buttonText
                                binding.actionButton.setOnClickListener { dialog.openProvisioningPage() }
                                binding.includedLayout.closeButton.setOnClickListener { dialog.closeDialog() }
                            }
                        }
                        TV2PlayStatus.NEEDS_TO_SET_PASSWORD -> {
                            dialog.binding?.let {binding ->
                                binding.status.text = dialog.getString(R.string.label_title_external_unactivated_tv2_play, name, "Streamly")
                                binding.message.text = dialog.getString(R.string.label_desc_start_free_trial_for_external_unactivated_tv2_play, name)

                                val buttonText = dialog.getString(R.string.btn_activate_tv2, name)
                                binding.actionButton.text = buttonText
                                binding.actionButton.setOnClickListener { dialog.startActivationFlow() }
                                binding.includedLayout.closeButton.setOnClickListener { dialog.closeDialog() }
                            }
                        }
                        // No view changes are made for this status here. OnboardingWebViewClient
                        // checks for it when a page finishes loading and attaches a
                        // CancelSubscriptionListener.
                        TV2PlayStatus.NEEDS_TO_CANCEL_TV2_PLAY_SUBSCRIPTION -> {
                            //Do nothing here.
                            Logger3.infoMessage("Got ${data.tv2Play?.status}. Not doing anything with this status.")
                        }
                        // Reached when tv2Play or its status is null. Onboarding cannot go on, so
                        // the dialog closes.
                        null -> {
                            Logger3.errorMessage("Tried to onboard $name with a null TV2PlayStatus")
                            dialog.closeDialog()
                        }
                        else -> {
                            Logger3.errorMessage("Got ${data.tv2Play?.status}. This is probably a bug")
                            dialog.closeDialog()
                        }
                    }
                }
                else
                {
                    Logger3.errorMessage("Invalid customer: $validation")
                    // Only one message is shown, picked in the order phone, name, email. A
                    // customer with both a bad phone number and a bad email sees only the phone
                    // message.
                    val body = if(!isPhoneValid){
                        //Customer has a wrong phone number
                        dialog.getString(R.string.wrong_phone_number_for_category, name, "Streamly")
                    }
                    else if(!isNameValid){
                        //Customer doesn't have a proper name for some reason.
                        dialog.getString(R.string.missing_name_for_category, name, "Streamly")
                    }
                    else if(!isEmailValid){
                        //Customer doesn't have a valid email address for some reason.
                        dialog.getString(R.string.missing_email_for_category, name, "Streamly")
                    }
                    else{""}
                    UiHelpers.showErrorDialog(
                        dialog,
                        R.string.error,
                        body,
                        R.string.btn_home,
                        R.string.dialog_ok,
                        { dialog.closeDialog() }
                        )
                }
            }
            is RequestStatus.NoInternet -> {
                // Once the connection is back, customer info is requested again through the view
                // model.
                UiHelpers.showNoInternetDialog(dialog, onConnected = { dialog.viewModel.fetchCustomerInfo() })
            }
        }
    }
}

/**
 * Observes the TV 2 Play status during onboarding and closes the onboarding once it is done.
 */
class TV2PlayStatusObserver(private val dialog: TV2PlayOnboardingDialog, private val name: String) : (RequestStatus<TV2Play>) -> Unit {
    override fun invoke(status: RequestStatus<TV2Play>) {
        when(status)
        {
            is RequestStatus.Error -> {
                UiHelpers.showThrowableDialog(dialog, status.throwable) { dialog.closeDialog() }
            }
            // Unlike CustomerInfoObserver, this observer offers no retry when there is no
            // internet.
            RequestStatus.NoInternet, RequestStatus.Initial -> {

            }
            RequestStatus.Loading -> {
                dialog.binding?.progressBar?.show()
            }
            is RequestStatus.Success -> {
                // The load job is cancelled before leaving so that it does not run on after the
                // dialog is popped. Then the activation is confirmed, tracked and the dialog is
                // popped.
                if(status.data.status == TV2PlayStatus.COMPLETED) {
                    dialog.loadJob.cancel(null)
                    dialog.view?.let { view ->
                        val message = dialog.getString(R.string.external_activation_success, name)
                        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                        // The snackbar is anchored to the app_menu frame when the activity has
                        // one, so it appears above it; otherwise it keeps its default position.
                        dialog.activity?.findViewById<FrameLayout>(R.id.app_menu)?.let { snackbar.setAnchorView(it) }
                        snackbar.show()
                    }
                    dialog.trackInstalledActivation(dialog.activationSource, dialog.service)
                    dialog.findNavController().popBackStack()
                }
                else if(status.data.status == TV2PlayStatus.NEEDS_CONNECTION && dialog.awaitingConnection) {
                    dialog.loadJob.cancel(null)
                    dialog.awaitingConnection = false
                    dialog.findNavController().popBackStack()
                }
                else {
                    // Any other status, including NEEDS_CONNECTION while not awaiting a
                    // connection, restarts the dialog's load job.
                    dialog.relaunchLoadJob()
                }
            }
        }
    }
}
