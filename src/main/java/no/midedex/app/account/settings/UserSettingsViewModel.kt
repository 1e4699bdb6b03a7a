package no.midedex.app.account.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import no.midedex.api.IAuthenticator
import no.midedex.api.models.UserInfo

/**
 * The account's settings as the account and settings pages show them. Partner services (external
 * services) exist only for users whose token is a Strim one.
 */
class UserSettingsViewModel(authenticator: IAuthenticator) : ViewModel() {
    val externalServicesEnabled: LiveData<Boolean> =
        authenticator.userInfoState.map { it is UserInfo.StrimUserInfo }
}
