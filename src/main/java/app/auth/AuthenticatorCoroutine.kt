/*
 * Suspending extension that returns whatever the authenticator's authenticate call returns.
 */
package app.auth

import no.midedex.app.authentication.MobileAuthenticator

suspend fun MobileAuthenticator.authenticatorCoroutine() = authenticate()
