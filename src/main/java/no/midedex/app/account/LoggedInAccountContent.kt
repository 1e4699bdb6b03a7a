package no.midedex.app.account

import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.app.R
import no.midedex.app.account.settings.UserSettingsViewModel
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.ui.account.AccountViewModel
import no.midedex.ui.utils.navigateSafe

/** What the logged-in account page offers besides logging out. */
interface LoggedInPageCallbacks {
    /** Opens the settings page (PIN, parental control, video). */
    fun openSettings()

    /** Shows the user's and the app's details (customer number, device, build). */
    fun openProfile()

    /** Opens the partner-services page (activation of the services in the subscription). */
    fun openExternalServices()
}

/** Routes the logged-in account page's entries from [fragment]. */
class AccountNavigator(private val fragment: Fragment, private val authenticator: MobileAuthenticator) {
    fun settingsPage() = fragment.navigateSafe(R.id.settings_page)

    fun profilePage() = showAppDetails(fragment.requireContext(), authenticator)

    fun externalServicesPage() = fragment.navigateSafe(R.id.activateExternalServices)
}

/**
 * The account page while logged in: the customer's name and number (from the customer service,
 * falling back to the token's customer number), the partner services still to activate, and the
 * entries for settings, details and logging out.
 */
@Composable
fun LoggedInContent(
    profile: MobileAuthenticator,
    authenticator: IAuthenticator,
    callbacks: LoggedInPageCallbacks,
    settings: UserSettingsViewModel,
    customer: AccountViewModel,
) {
    val customerInfo by customer.customerInfo.observeAsState(RequestStatus.Initial)
    val userInfo by authenticator.userInfoState.observeAsState(authenticator.userInfo)
    val externalServicesEnabled by settings.externalServicesEnabled.observeAsState(false)
    val info = (customerInfo as? RequestStatus.Success<StrimCustomerInfo>)?.data
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.account_title), style = MaterialTheme.typography.h6, color = colorResource(R.color.start_text))
        info?.customer?.personalia?.let {
            Text(
                stringResource(R.string.account_full_name, it.firstName, it.lastName),
                modifier = Modifier.testTag("account_name"),
                color = colorResource(R.color.start_text),
            )
            Text(it.email, color = colorResource(R.color.start_text))
        }
        userInfo?.customerNumber?.let {
            Text(stringResource(R.string.account_customer_number, it), modifier = Modifier.testTag("account_number"), color = colorResource(R.color.start_text))
        }
        if (externalServicesEnabled && info != null && info.partnerServiceCount() > 0) {
            TextButton(onClick = { callbacks.openExternalServices() }, modifier = Modifier.testTag("account_external_services")) {
                Text(stringResource(R.string.account_external_services, info.partnerServicesToActivate()), color = colorResource(R.color.start_text))
            }
        }
        Button(onClick = { callbacks.openSettings() }, modifier = Modifier.testTag("account_settings")) {
            Text(stringResource(R.string.settings_title))
        }
        TextButton(onClick = { callbacks.openProfile() }) {
            Text(stringResource(R.string.build_details), color = colorResource(R.color.start_text))
        }
        TextButton(onClick = { profile.logout() }, modifier = Modifier.testTag("account_log_out")) {
            Text(stringResource(R.string.account_button_log_out), color = colorResource(R.color.start_text))
        }
    }
}
