/*
 * Wraps the Intercom SDK. getIntercomClient returns a client or null, and the extension functions
 * map login, logout and in-app message visibility onto SDK calls on a client obtained from it.
 */
package no.midedex.app.account

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

private val INTERCOM_APP_ID = "YOUR_INTERCOM_API_KEY"

fun getIntercomClient(): Intercom? {
    if (INTERCOM_APP_ID != "") {
        // An IllegalStateException from the SDK is swallowed here, so callers get null and must
        // handle the absence of a client.
        try {
            return Intercom.client()
        } catch (e: IllegalStateException) {
            // Intercom unavailable; continue without it
        }
    }
    return null
}

fun Intercom.userLoggedIn(id: String) {
    // The user is registered by id only.
    registerIdentifiedUser(Registration.create().withUserId(id))
}

fun Intercom.userLoggedOut() {
    logout()
}

fun Intercom.showInAppMessage() {
    setInAppMessageVisibility(Intercom.Visibility.VISIBLE)
}

fun Intercom.hideInAppMessage() {
    setInAppMessageVisibility(Intercom.Visibility.GONE)
}
