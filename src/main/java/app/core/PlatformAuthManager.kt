package app.core

import no.midedex.api.IAuthenticator

/**
 * Keeps the sign-in usable while the app is shown: when a user is signed in and the access token
 * has expired, it is refreshed before the pages load their content.
 */
class PlatformAuthManager(private val authenticator: IAuthenticator) {
    suspend fun loadIfNeeded() {
        if (authenticator.isAuthenticated()) {
            authenticator.refreshIfExpired()
        }
    }
}
