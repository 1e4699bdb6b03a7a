package no.midedex.app.authentication

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.midedex.analytics.Analytics
import no.midedex.analytics.events.LoginFail
import no.midedex.analytics.events.LoginSuccess
import no.midedex.analytics.events.Logout
import no.midedex.api.IAuthenticator
import no.midedex.api.TokenDecoder
import no.midedex.api.models.UserInfo
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.api.oauth.AuthModule
import no.midedex.api.oauth.AuthResult
import no.midedex.api.oauth.AuthenticationState
import no.midedex.api.oauth.AuthenticatorSetup
import no.midedex.api.oauth.REQUEST_CODE_AUTH
import no.midedex.api.oauth.REQUEST_CODE_LOG_OUT
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.app.BuildConfig
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import timber.log.Timber

/**
 * The app's sign-in (OpenID Connect through AppAuth, see [AuthModule]). Tokens are kept in
 * [UserAppDataRepository]; the state and the user read from the access token are published
 * whenever they change: on start (the stored token), after log in, refresh and log out.
 * The log-in and log-out pages answer through the activity's onActivityResult, which hands them
 * to [onActivityResult].
 */
class MobileAuthenticator(
    private val context: Context,
    private val userAppDataRepository: UserAppDataRepository,
    private val setup: AuthenticatorSetup,
    private val analytics: Analytics,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : IAuthenticator, CoroutineScope {

    override val coroutineContext: CoroutineContext = dispatcherProvider.default() + SupervisorJob()

    private val authModule = AuthModule(setup.issuer, context, userAppDataRepository, dispatcherProvider)

    @Volatile
    private var accessToken: String? = null

    @Volatile
    private var currentUserInfo: UserInfo? = null

    private val _state = MutableLiveData(AuthenticationState(false, null))
    override val state: LiveData<AuthenticationState> = _state

    /** The same state, under the name the super cover page observes. */
    val authState: LiveData<AuthenticationState>
        get() = state

    private val _userInfoState = MutableLiveData<UserInfo?>(null)
    override val userInfoState: LiveData<UserInfo?> = _userInfoState

    override val userInfo: UserInfo?
        get() = currentUserInfo

    /** Tells whether the stored access token is tagged InternalTest (read by the feature flags at start-up). */
    val internalTestProvider: UserAppDataRepository
        get() = userAppDataRepository

    init {
        // The stored token (from an earlier session) decides the state at start.
        launch { publish(storedAccessToken()) }
    }

    private suspend fun storedAccessToken(): String? =
        userAppDataRepository.accessToken().first()?.takeIf { it.isNotEmpty() }

    /** Publishes the signed-in state for [token] (null: signed out) and tells analytics. */
    private fun publish(token: String?) {
        val wasAuthenticated = accessToken != null
        val info = token?.let { TokenDecoder.getUserInfo(it, BuildConfig.BRAND_ENUM) }
        // The user is set before the token, so whoever sees the user signed in also sees who.
        currentUserInfo = info
        accessToken = token
        _state.postValue(AuthenticationState(token != null, token))
        _userInfoState.postValue(info)
        when {
            info != null -> analytics.userLoggedIn(info)
            wasAuthenticated && token == null -> analytics.userLoggedOut()
        }
    }

    /** Joins the customer info (partner services, TV 2 Play consent, subscription) to the signed-in user. */
    fun setCustomerInfo(customerInfo: StrimCustomerInfo) {
        val info = (currentUserInfo as? UserInfo.StrimUserInfo)?.withCustomerInfo(customerInfo) ?: return
        if (info == currentUserInfo) return
        currentUserInfo = info
        _userInfoState.postValue(info)
    }

    override fun isAuthenticated(): Boolean = accessToken != null

    override fun isAuthenticatedAsFlow(): Flow<Boolean> =
        state.asFlow().map { it.isAuthenticated }.distinctUntilChanged()

    override suspend fun getAccessToken(): String? = storedAccessToken()

    override fun authenticate(startActivityForResult: (Intent, Int) -> Unit) {
        authModule.authorize(
            { intent, requestCode -> startActivityForResult(intent, requestCode ?: REQUEST_CODE_AUTH) },
            setup,
        ) { error ->
            if (error != null) Timber.e(error, "Could not start the log-in")
        }
    }

    /**
     * Completes the log-in (request code [REQUEST_CODE_AUTH]) or the log-out
     * ([REQUEST_CODE_LOG_OUT]) started from this authenticator. Other request codes are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_AUTH && requestCode != REQUEST_CODE_LOG_OUT) return
        authModule.onActivityResult(requestCode, resultCode, data, setup) { result ->
            trackResult(result)
            onAuthResult(result)
        }
    }

    /** The outcome of the log-in or log-out page goes to analytics (not that of a refresh). */
    private fun trackResult(result: AuthResult) {
        when (result) {
            AuthResult.Authenticated -> analytics.track(LoginSuccess())
            AuthResult.LoggedOut -> analytics.track(Logout())
            is AuthResult.Failure -> analytics.track(LoginFail("Token exchange failed: ${result.error.message}"))
        }
    }

    private fun onAuthResult(result: AuthResult) {
        launch {
            when (result) {
                AuthResult.Authenticated -> publish(storedAccessToken())
                AuthResult.LoggedOut -> publish(null)
                is AuthResult.Failure -> {
                    Timber.e(result.error, "Authentication failed")
                    // A refused refresh clears the stored tokens (one that can't reach the identity
                    // provider keeps them), so the state follows the store.
                    publish(storedAccessToken())
                }
            }
        }
    }

    override suspend fun refreshIfExpired() {
        if (isAuthenticated() && userAppDataRepository.hasTokenExpired()) {
            refreshAndWait()
        }
    }

    override suspend fun refreshAndWait() {
        val result = suspendCoroutine { continuation ->
            authModule.refresh(setup) { continuation.resume(it) }
        }
        onAuthResult(result)
        if (result is AuthResult.Authenticated) {
            // The new token is known to callers as soon as this returns.
            accessToken = storedAccessToken()
        }
    }

    override fun refreshAuthentication() {
        if (isAuthenticated()) authModule.refresh(setup) { onAuthResult(it) }
    }

    override suspend fun retryAuthorization(): Boolean {
        if (!isAuthenticated()) return false
        val before = storedAccessToken()
        refreshAndWait()
        val after = storedAccessToken()
        return after != null && after != before
    }

    override fun logout() {
        launch {
            userAppDataRepository.clearToken()
            publish(null)
        }
    }

    /** Ends the session at the identity provider too (its log-out page), then signs out here. */
    fun endSession(startActivityForResult: (Intent, Int) -> Unit) {
        authModule.endSession(
            { intent, requestCode -> startActivityForResult(intent, requestCode ?: REQUEST_CODE_LOG_OUT) },
            setup,
        ) { error ->
            if (error != null) Timber.e(error, "Could not start the log-out")
        }
    }

    override fun browserDescriptor(context: Context): String =
        authModule.browserDescriptor(context)?.let { "${it.packageName} ${it.version}" } ?: "No browser"
}
