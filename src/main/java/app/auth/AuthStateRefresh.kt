/*
 * Recomputes the authentication state from the fetchToken flag and, only when that flag is set,
 * the current access token. It then publishes user info decoded from that token, followed by the
 * new state.
 */
package app.auth

import app.config.BrandConfig
import no.midedex.api.TokenDecoder
import no.midedex.api.oauth.AuthenticationState
import no.midedex.app.authentication.MobileAuthenticator

class AuthStateRefresh(authenticator: MobileAuthenticator, fetchToken: Boolean) {
    val authenticator: MobileAuthenticator

    val fetchToken: Boolean

    init {
        this.authenticator = authenticator
        this.fetchToken = fetchToken
    }

    suspend fun run() {
        val lastState: AuthenticationState? = authenticator.authenticationState.d() as AuthenticationState?
        val str: String?
        if (fetchToken) {
            str = authenticator.getAccessToken()
        } else {
            str = null
        }
        val state: AuthenticationState = AuthenticationState(fetchToken, str)
        // The states are compared with equals, so an unchanged state returns early and neither the
        // user info nor the state is posted again.
        if (lastState == state) {
            return
        }
        val accessToken: String? = state.accessToken
        authenticator.mutableUserInfo.l(
            if (accessToken != null) TokenDecoder.getUserInfo(
                accessToken,
                BrandConfig.BRAND_ENUM
            ) else null
        )
        // The user info is posted before the state it belongs to.
        authenticator.mutableAuthenticationState.l(state)
    }
}
