/*
 * Outcome passed to AuthModule callbacks: authenticated, logged out, or a failure carrying its
 * cause.
 */
package no.midedex.api.oauth

sealed class AuthResult {
	object Authenticated : AuthResult()
	object LoggedOut : AuthResult()
	data class Failure(val error: Throwable) : AuthResult()
}
