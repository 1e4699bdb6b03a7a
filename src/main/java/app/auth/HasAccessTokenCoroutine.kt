/*
 * Reports whether an access token exists. A null token and an empty token both count as absent.
 */
package app.auth

import no.midedex.app.authentication.MobileAuthenticator

suspend fun MobileAuthenticator.hasAccessTokenCoroutine(): Boolean {
  return !this.getAccessToken().isNullOrEmpty()
}
