/*
 * Two observers react to provisioning requests made for the onboarding dialog.
 * ProvisioningUrlObserver loads the returned URL into the dialog's web view and tracks the
 * activation. ProvisioningResultObserver hands a successful result of any type back to the
 * dialog's relaunchLoadJob. In both, errors close the dialog, except that an HTTP 409 on the URL
 * request continues provisioning instead.
 */
package app.tv2onboarding

import app.logging.Logger3
import no.midedex.api.RequestStatus
import no.midedex.api.models.customer.TV2PlayProvisioningUrl
import no.midedex.app.coverpage.external.TV2PlayOnboardingDialog
import retrofit2.HttpException
import app.home.UiHelpers
import no.midedex.ui.view.hide

/**
 * Used for observing the status of getting a provisioning URL for onboarding TV 2 Play through application.
 */
class ProvisioningUrlObserver(private val dialog: TV2PlayOnboardingDialog) : (RequestStatus<TV2PlayProvisioningUrl>) -> Unit {
    override fun invoke(status: RequestStatus<TV2PlayProvisioningUrl>) {
        when(status)
        {
            is RequestStatus.Success -> {
                dialog.binding?.webView?.loadUrl(status.data.url)
                dialog.trackActivation(dialog.activationSource, dialog.service)
            }
            RequestStatus.NoInternet -> {
                // The retry callback asks for the provisioning page again.
                UiHelpers.showNoInternetDialog(dialog) { dialog.openProvisioningPage() }
            }
            is RequestStatus.Error -> {
                // A throwable that is not an HttpException becomes null here and takes the error
                // path.
                val httpException = status.throwable as? HttpException
                // A 409 Conflict response is treated as a reason to continue provisioning rather
                // than as a failure.
                if(httpException != null && httpException.code() == 409) {
                    Logger3.infoMessage("Got HTTP 409 when fetching TV 2 provisioning URL.")
                    Logger3.infoMessage("Continuing provisioning...")
                    dialog.viewModel.continueTV2Provisioning()
                }
                else {
                    Logger3.errorWithThrowable(status.throwable, "Failed to get TV2ProvisioningUrl")
                    dialog.closeDialog()
                }
            }
            RequestStatus.Loading -> {
                dialog.binding?.scrollView?.hide()
                dialog.binding?.progressBar?.show()
            }
            RequestStatus.Initial -> {

            }
        }
    }
}

/**
 * Relaunches the loading of the onboarding state once the observed request succeeds.
 */
class ProvisioningResultObserver(private val dialog: TV2PlayOnboardingDialog) : (RequestStatus<*>) -> Unit {
    override fun invoke(status: RequestStatus<*>) {
        when(status)
        {
            is RequestStatus.Error -> {
                UiHelpers.showThrowableDialog(dialog, status.throwable) { dialog.closeDialog() }
            }
            RequestStatus.Initial -> {

            }
            RequestStatus.Loading -> {

            }
            RequestStatus.NoInternet -> {
                // Unlike the URL observer, no retry callback is passed here.
                UiHelpers.showNoInternetDialog(dialog)
            }
            is RequestStatus.Success -> {
                // The success data is never read; only the state matters, which is why the status
                // is typed with a star projection.
                dialog.relaunchLoadJob()
            }
        }
    }
}
