/*
 * Renders the logged-in account section as a composable function object. It observes the page's
 * settings and customer LiveData. While either customer request is Loading it makes one loading
 * call and stops. When either reports NoInternet it shows ErrorContent with a retry. Otherwise it
 * builds a LoggedInData from the account number, external-service settings, formatted name and
 * analytics tracker, and hands it to SectionContent. Loading is checked first, so it wins when one
 * request is loading and the other has no internet.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.home.ErrorContent
import app.swimlane.ActionHandler
import app.tv.ui.SectionContent
import no.midedex.api.RequestStatus
import no.midedex.api.models.customer.Personalia
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.app.account.LoggedInPage

class LoggedInContent(
    val page: LoggedInPage,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The false and 0 defaults apply until the LiveData holds a value, so the first frames
        // show external services off with a count of 0.
        val externalServicesEnabled =
            page.settingsLazy.value.externalServicesEnabled.observeAsState(false)
        val externalServicesCount =
            page.settingsLazy.value.externalServicesCount.observeAsState(0)
        val customerViewModel = page.logoutPresenter
        val customerInfoState =
            customerViewModel.value.customerInfo.observeAsState(RequestStatus.Initial)
        val accountStatusState =
            customerViewModel.value.accountStatus.observeAsState(RequestStatus.Initial)
        // One finished request is never shown on its own; both must be past Loading.
        if (customerInfoState.value is RequestStatus.Loading || accountStatusState.value is RequestStatus.Loading) {
            com.google.common.util.concurrent.l(null)
            return
        }
        if (customerInfoState.value is RequestStatus.NoInternet || accountStatusState.value is RequestStatus.NoInternet) {
            // Remembered per page, so recomposition reuses the same retry object.
            val retry = remember(page) { LoggedInPageDereference(page, 1) }
            ErrorContent(page, retry, 1)
            return
        }

        // Kept for the composable's lifetime without keys, yet it still updates because it reads
        // customerInfoState inside; any non-Success status, or a missing customer, gives an empty
        // string.
        val account = remember {
            derivedStateOf {
                val customer =
                    (customerInfoState.value as? RequestStatus.Success<StrimCustomerInfo>)?.data?.customer
                customer?.personalia?.accountNumber.orEmpty()
            }
        }
        val externalService = ExternalServiceData(
            externalServicesCount.value,
            externalServicesEnabled.value
        )
        // Missing names become empty strings, so with only a first name the resource is formatted
        // with an empty last name rather than null.
        val personalia: Personalia? =
            (customerInfoState.value as? RequestStatus.Success<StrimCustomerInfo>)?.data?.customer?.personalia
        val firstName = personalia?.firstName ?: ""
        val lastName = personalia?.lastName ?: ""
        val name = page.getString(2131951647, firstName, lastName)
        val tracker = page.authenticatorLazy.value
        // The bound reference stays the same object while the tracker is unchanged, so
        // recomposition does not hand LoggedInData a new lambda.
        val track = remember(tracker) { tracker::track }
        val data = LoggedInData(
            account = account.value,
            externalService = externalService,
            name = name,
            track = track
        )
        val onAction = remember(page) { ActionHandler(page, 12) }
        SectionContent(data, onAction, page.DOWNLOADS_PRODUCT_SERVICE)
    }
}
