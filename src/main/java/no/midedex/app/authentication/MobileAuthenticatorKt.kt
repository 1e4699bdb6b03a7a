/*
 * Defines the message text for a failed token refresh.
 */
package no.midedex.app.authentication

const val refreshTokenErrorMessage = "Failed to refresh token"
