/*
 * Pairs an authentication flag with an access token that may be null.
 */
package no.midedex.api.oauth

data class AuthenticationState(val isAuthenticated: Boolean, val accessToken: String?) {

}
