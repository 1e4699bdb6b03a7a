/*
 * Whether the access token step is still running or finished.
 */
package no.midedex.app.startup

sealed class RefreshTokenState {
    object Refreshing : RefreshTokenState()
    object Ready : RefreshTokenState()
}
