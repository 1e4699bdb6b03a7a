/*
 * Suspending extension that clears the stored token through the authenticator's user-data
 * repository.
 */
package app.auth

import no.midedex.app.authentication.MobileAuthenticator

suspend fun MobileAuthenticator.clearTokenCoroutine() {
  userAppDataRepository.clearToken()
}
