package no.midedex.api

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import no.midedex.api.models.UserInfo
import no.midedex.api.oauth.AuthenticationState

/**
 * Sign-in of the user (OpenID Connect): whether a user is signed in, the access token for API
 * calls, and the user read from it.
 */
interface IAuthenticator {
    /** Signed in or not, with the current access token; changes on log in, refresh and log out. */
    val state: LiveData<AuthenticationState>

    /** The signed-in user, or null when signed out. */
    val userInfo: UserInfo?
    val userInfoState: LiveData<UserInfo?>

    fun isAuthenticated(): Boolean
    fun isAuthenticatedAsFlow(): Flow<Boolean>

    /** The current access token, or null when signed out. */
    suspend fun getAccessToken(): String?

    /**
     * Starts the log-in flow: the browser page is opened through [startActivityForResult] with
     * the request code for authentication; the result comes back to the activity.
     */
    fun authenticate(startActivityForResult: (Intent, Int) -> Unit)

    /** Refreshes the tokens when the access token has expired. */
    suspend fun refreshIfExpired()

    /** Refreshes the tokens now and returns when it is done (or failed). */
    suspend fun refreshAndWait()

    /** Refreshes the tokens in the background (e.g. when the customer's claims changed). */
    fun refreshAuthentication()

    /**
     * After a 401: refreshes the tokens once and tells whether the request should be retried with
     * the new access token.
     */
    suspend fun retryAuthorization(): Boolean

    /** Signs the user out here: forgets the tokens and the user. */
    fun logout()

    /** Which browser the log-in pages open in, for the app details. */
    fun browserDescriptor(context: Context): String
}
