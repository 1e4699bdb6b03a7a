/*
 * Drives an OpenID Connect login, token refresh and logout through AppAuth on a coroutine scope of
 * its own. Every public flow first resolves the provider configuration through configurationSetup,
 * which caches either one built from a supplied ServiceConfiguration or one fetched from the
 * issuer's discovery document; prefetchConfiguration can fill that cache early and warm Chrome.
 * authorize and endSession open a browser intent through the caller's startActivityForResult with
 * request codes 0 and 1, and the caller must hand the result back to onActivityResult, which
 * exchanges the authorization code for tokens or clears the stored ones. Tokens are read from and
 * written to userAppDataRepository, and outcomes reach callers as an AuthResult or as an exception
 * passed to a callback.
 */
package no.midedex.api.oauth

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

import java.util.Date

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationService.TokenResponseCallback
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.PackageUtils
import app.time.Milliseconds

import org.json.JSONException

import timber.log.Timber

/**
 * OpenID Connect request parameter names, plus the form field name for the client secret.
 */
const val AUTH_PROMPT = "prompt"

const val AUTH_DISPLAY = "display"

const val AUTH_LOGIN_HINT = "login_hint"

const val AUTH_CLIENT_SECRET = "client_secret"

const val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"

/**
 * These values match the literal request codes passed to startActivityForResult and matched in
 * onActivityResult.
 */
const val REQUEST_CODE_AUTH = 0

const val REQUEST_CODE_LOG_OUT = 1

const val configFetchErrorMessage = "Failed to fetch config .well-known/openid-configuration"

/**
 * issuer is parsed once into issuerUri, and both the discovery URL and the Chrome prefetch hint
 * are derived from it.
 */
class AuthModule constructor(
    issuer: String,
    private val context: Context,
    internal val userAppDataRepository: UserAppDataRepository,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : CoroutineScope {

    /**
     * Every launch runs on the provider's default dispatcher, and the SupervisorJob keeps one
     * failed flow from cancelling the other flows or the scope.
     */
    override val coroutineContext: CoroutineContext = dispatcherProvider.default() + SupervisorJob()

    /**
     * Fixed to BASIC, so getClientAuthentication always yields ClientSecretBasic and the secret
     * travels in the HTTP Basic header of token requests.
     */
    private val clientAuthMethod = ClientAuthMethod.BASIC
    /**
     * True, so the PKCE code verifier that AppAuth's request builder generates by default stays in
     * authorization requests.
     */
    private val usePKCE = true
    /**
     * Cached provider configuration shared by all flows; only configurationSetup writes it.
     */
    private var mServiceConfiguration: AuthorizationServiceConfiguration? = null
    private val issuerUri = Uri.parse(issuer)

    val serviceConfiguration: AuthorizationServiceConfiguration?
        get() = mServiceConfiguration

    /**
     * Resolves and caches the configuration ahead of a login, warming Chrome first when asked. The
     * callback gets null on success or the AuthorizationException on failure, and it runs on the
     * scope's dispatcher.
     */
    fun prefetchConfiguration(
        setup: AuthenticatorSetup,
        warmAndPrefetchChrome: Boolean = false,
        serviceConfiguration: ServiceConfiguration? = null,
        callback: ((AuthorizationException?) -> Unit)? = null
    ) = launch {
        if (warmAndPrefetchChrome) {
            warmChromeCustomTab()
        }
        try {
            this@AuthModule.configurationSetup(setup, serviceConfiguration)
            callback?.invoke(null)
        } catch (ex: AuthorizationException) {
            Timber.i(ex, "Failed to fetch config .well-known/openid-configuration")
            callback?.invoke(ex)
        }
    }

    /**
     * A supplied ServiceConfiguration always replaces the cache. Otherwise the issuer is queried
     * only while nothing is cached, so after the first success every flow reuses the same
     * configuration with no network call. A failed fetch throws AuthorizationException out of
     * fetchFromIssuer and leaves the cache as it was.
     */
    internal suspend fun configurationSetup(
        setup: AuthenticatorSetup,
        serviceConfiguration: ServiceConfiguration? = null
    ): AuthorizationServiceConfiguration {
        if (serviceConfiguration != null) {
            mServiceConfiguration = createAuthorizationServiceConfiguration(serviceConfiguration)
        } else if (mServiceConfiguration == null) {
            mServiceConfiguration = fetchFromIssuer(setup)
        }
        return mServiceConfiguration!!
    }

    /**
     * Turns AppAuth's callback-based discovery fetch into a suspend call. An error resumes by
     * throwing it to the caller, and success returns the parsed configuration. The setup's headers
     * are sent on the discovery request through CustomConnectionBuilder.
     */
    internal suspend fun fetchFromIssuer(setup: AuthenticatorSetup): AuthorizationServiceConfiguration? =
        suspendCoroutine { cont ->
            AuthorizationServiceConfiguration.fetchFromUrl(
                buildConfigurationUriFromIssuer(issuerUri),
                object : RetrieveConfigurationCallback {
                    override fun onFetchConfigurationCompleted(
                        serviceConfiguration: AuthorizationServiceConfiguration?,
                        ex: AuthorizationException?
                    ) {
                        if (ex != null) {
                            cont.resumeWithException(ex)
                        } else {
                            cont.resume(serviceConfiguration)
                        }
                    }
                },
                CustomConnectionBuilder(headers = setup.headers)
            )
        }

    /**
     * Starts the authorization-code login. The callback only reports whether the browser intent
     * could be built and launched; the tokens arrive later through onActivityResult with request
     * code 0.
     */
    fun authorize(
        startActivityForResult: (Intent, Int?) -> Unit,
        setup: AuthenticatorSetup,
        serviceConfiguration: ServiceConfiguration? = null,
        callback: (Exception?) -> Unit
    ) = launch {
        val config: AuthorizationServiceConfiguration
        try {
            config = this@AuthModule.configurationSetup(setup, serviceConfiguration)
        } catch (ex: AuthorizationException) {
            Timber.i(ex, "Failed to fetch config .well-known/openid-configuration")
            // On a configuration failure the user sees a toast and the caller still receives the
            // exception.
            showErrorMessage(no.midedex.api.R.string.login_failed_standard)
            callback(ex)
            return@launch
        }

        authorizeWithConfiguration(startActivityForResult, config, setup, callback)
    }

    /**
     * Exchanges the stored refresh token for new tokens. A configuration failure or a missing
     * stored refresh token ends in AuthResult.Failure before any token request is sent.
     */
    fun refresh(
        setup: AuthenticatorSetup,
        serviceConfiguration: ServiceConfiguration? = null,
        callback: (AuthResult) -> Unit
    ) = launch {
        val config: AuthorizationServiceConfiguration
        try {
            config = this@AuthModule.configurationSetup(setup, serviceConfiguration)
        } catch (ex: AuthorizationException) {
            Timber.i(ex, "Failed to fetch config .well-known/openid-configuration")
            callback(AuthResult.Failure(ex))
            return@launch
        }
        // Only the first value the repository flow emits is used; an empty flow also yields null.
        val refreshToken = userAppDataRepository.refreshToken().firstOrNull()
        if (refreshToken != null) {
            refreshWithConfiguration(config, refreshToken, setup, callback)
        } else {
            callback(AuthResult.Failure(Exception("Stored RefreshToken is null")))
        }
    }

    /**
     * Opens the provider's end-session page. Completion is reported by onActivityResult with
     * request code 1, which then clears the stored tokens.
     */
    fun endSession(
        startActivityForResult: (Intent, Int?) -> Unit,
        setup: AuthenticatorSetup,
        serviceConfiguration: ServiceConfiguration? = null,
        callback: (Exception?) -> Unit
    ) = launch {
        val config: AuthorizationServiceConfiguration
        try {
            config = this@AuthModule.configurationSetup(setup, serviceConfiguration)
        } catch (ex: AuthorizationException) {
            Timber.i(ex, "Failed to fetch config .well-known/openid-configuration")
            showErrorMessage(no.midedex.api.R.string.login_failed_standard)
            callback(ex)
            return@launch
        }

        // This needs a configuration fetched from the issuer. One built from ServiceConfiguration
        // carries no discovery document, and getJSONObject then throws JSONException; so does
        // getString when the document names no end-session endpoint. Either goes to the callback.
        val endSessionEndpoint = try {
            val jsonRep = config.toJson().getJSONObject("discoveryDoc")
            jsonRep.getString("end_session_endpoint")
        } catch (ex: JSONException) {
            callback(ex)
            return@launch
        }
        val idTokenHint = userAppDataRepository.idToken().first()
        // With no id token stored (stored as an empty string), the hint is left out.
        val hint = if (idTokenHint.isEmpty()) "" else "id_token_hint=$idTokenHint&"
        // With endpoint E, token T and redirect R this gives
        // E?id_token_hint=T&post_logout_redirect_uri=R; with no token it gives
        // E?post_logout_redirect_uri=R.
        val uri = Uri.parse("$endSessionEndpoint?${hint}post_logout_redirect_uri=${setup.redirectLogoutUrl}")

        // With Chrome installed, the page opens as a titled Custom Tab pinned to Chrome; otherwise
        // any app that handles ACTION_VIEW for the URI can open it.
        val intent: Intent = if (PackageUtils.isPackageInstalled(context, "com.android.chrome")) {
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build().apply {
                    intent.setPackage("com.android.chrome")
                    intent.data = uri

                }.intent
        } else {
            Intent(Intent.ACTION_VIEW, uri)
        }

        // Asks Android not to start a new instance of the launched activity if one is already on
        // top of its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Request code 1 routes the returning result to the end-session branch of
        // onActivityResult.
        startActivityForResult(intent, 1)
    }

    /**
     * Dispatches the browser result by request code: 0 for the login started in
     * authorizeWithConfiguration and 1 for endSession. resultCode is consulted in neither branch,
     * and any other code is ignored without calling the callback.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        setup: AuthenticatorSetup,
        callback: (AuthResult) -> Unit
    ) {
        when (requestCode) {
            // authorization request
            0 -> {
                if (data == null) {
                    val e = Exception("Intent data is null")
                    callback(AuthResult.Failure(e))

                    return
                }
                val authException = AuthorizationException.fromIntent(data)
                // An error carried by the intent wins over any response in it. A user cancel
                // returns without calling the callback, so the caller gets no result for it.
                if (authException != null) {
                    // do not show if the user canceled auth flow
                    if (authException != AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                        callback(AuthResult.Failure(authException))
                    }
                    return
                }

                val response = AuthorizationResponse.fromIntent(data)
                if (response != null) {
                    // Builds the code-for-token request from the response, which carries the code
                    // and the PKCE verifier of the original request; the setup's extra parameters
                    // are added to it.
                    val request = response.createTokenExchangeRequest(setup.additionalParameters)

                    performTokenRequest(setup, request) { callback(it) }
                } else {
                    val e = Exception("AuthorizationResponse is null")
                    callback(AuthResult.Failure(e))
                }
            }
            // end session request
            1 -> {
                // Clearing runs in a coroutine on the scope, so callback(LoggedOut) runs off the
                // caller's thread and only after the tokens are gone.
                launch {
                    // Once logged out, clean up the stored tokens
                    userAppDataRepository.clearToken()
                    callback(AuthResult.LoggedOut)
                }
            }
        }
    }

    /**
     * Returns the browser AppAuth would pick under this module's matcher, which is Chrome only
     * when Chrome is installed. It returns null when no browser matches or when selection throws.
     */
    fun browserDescriptor(context: Context): BrowserDescriptor? {
        return try {
            val configuration = createAppAuthConfiguration()
            BrowserSelector.select(context, configuration.browserMatcher)
        } catch (ex: Exception) {
            null
        }
    }

    private fun authorizeWithConfiguration(
        startActivityForResult: (Intent, Int?) -> Unit,
        serviceConfiguration: AuthorizationServiceConfiguration,
        setup: AuthenticatorSetup,
        callback: (Exception?) -> Unit
    ) {
        // Authorization-code request: the provider redirects back to redirectLoginUrl with a code,
        // which onActivityResult then exchanges for tokens.
        val authorizeRequestBuilder = AuthorizationRequest.Builder(
            serviceConfiguration,
            setup.clientId,
            ResponseTypeValues.CODE,
            Uri.parse(setup.redirectLoginUrl)
        )

        authorizeRequestBuilder.setScope(setup.scopes)

        // The client secret stays out of this request: it is opened in the browser, and the secret
        // authenticates only the token request (performTokenRequest).
        val additionalParams = setup.additionalParameters.toMutableMap()

        // the below parameters should be included as specific values
        if (additionalParams.containsKey("display")) {
            authorizeRequestBuilder.setDisplay(additionalParams["display"])
            additionalParams.remove("display")
        }

        if (additionalParams.containsKey("login_hint")) {
            authorizeRequestBuilder.setLoginHint(additionalParams["login_hint"])
            additionalParams.remove("login_hint")
        }

        if (additionalParams.containsKey("prompt")) {
            authorizeRequestBuilder.setPrompt(additionalParams["prompt"])
            additionalParams.remove("prompt")
        }
        // Only keys not moved out above remain here. For example, {display=page, foo=1} sets
        // display=page through its own setter and sends foo=1 as a plain extra parameter.
        authorizeRequestBuilder.setAdditionalParameters(additionalParams)

        // Clears the verifier only when PKCE is off, so the request then carries no code
        // challenge.
        if (!usePKCE) {
            authorizeRequestBuilder.setCodeVerifier(null)
        }

        val authRequest = authorizeRequestBuilder.build()
        // A fresh AuthorizationService is created for each request, using the setup's headers and
        // the Chrome matcher from createAppAuthConfiguration.
        val authService =
            AuthorizationService(
                context, createAppAuthConfiguration(CustomConnectionBuilder(headers = setup.headers))
            )

        authService.browserDescriptor?.let { browserDescriptor ->
            Timber.i("${browserDescriptor.packageName} ${browserDescriptor.version}")
        } ?: run {
            Timber.i("BrowserDescriptor is null")
        }

        // callback(null) fires before the activity starts, so the caller hears of success before
        // the browser opens. If building the intent throws, the error goes to a toast and to the
        // callback instead, and nothing is launched.
        try {
            val authIntent = authService.getAuthorizationRequestIntent(authRequest)

            callback(null)

            startActivityForResult(authIntent, 0)
        } catch (ex: Exception) {
            Timber.e(ex, "Failed to use standard Open ID login")
            showErrorMessage(no.midedex.api.R.string.login_failed)
            callback(ex)
        }
    }

    /**
     * A Toast needs a Looper thread, so the message is posted on Main, while the callers run on
     * the scope's default dispatcher.
     */
    private fun showErrorMessage(@StringRes resId: Int) {
        launch(Dispatchers.Main) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Refreshes the OAuth2 access token with the refresh token.
     */
    private fun refreshWithConfiguration(
        serviceConfiguration: AuthorizationServiceConfiguration,
        refreshToken: String,
        setup: AuthenticatorSetup,
        callback: (AuthResult) -> Unit
    ) {
        // Refresh grant that repeats the redirect URI and scopes from setup. When a client secret
        // is set, it is also placed in the extra parameters as client_secret.
        val refreshTokenRequest =
            TokenRequest.Builder(serviceConfiguration, setup.clientId)
                .setRefreshToken(refreshToken)
                .setRedirectUri(Uri.parse(setup.redirectLoginUrl))
                .apply {
                    setScope(setup.scopes)

                    val additionalParams = setup.additionalParameters.toMutableMap()

                    setup.clientSecret?.let {
                        additionalParams["client_secret"] = it
                    }

                    // An empty map is never set, which leaves the builder's defaults in place.
                    if (additionalParams.isNotEmpty()) {
                        setAdditionalParameters(additionalParams)
                    }
                }.build()

        performTokenRequest(setup, refreshTokenRequest, callback)
    }

    /**
     * Sends a token request and turns AppAuth's reply into an AuthResult, storing the new tokens
     * before reporting Authenticated. Both the code exchange in onActivityResult and
     * refreshWithConfiguration use it.
     */
    private fun performTokenRequest(
        setup: AuthenticatorSetup,
        tokenRequest: TokenRequest,
        callback: (AuthResult) -> Unit
    ) {
        val tokenResponseCallback = object : TokenResponseCallback {
            override fun onTokenRequestCompleted(
                tokenResponse: net.openid.appauth.TokenResponse?,
                ex: AuthorizationException?
            ) {
                // A refresh answered without a new refresh token keeps the one it was made with,
                // which stays valid.
                val refreshToken = tokenResponse?.refreshToken ?: tokenRequest.refreshToken
                if (ex != null) {
                    // clear invalid token: only the token endpoint's refusal (an OAuth token error)
                    // says so; a network or server failure keeps the stored tokens.
                    launch {
                        if (ex.type == AuthorizationException.TYPE_OAUTH_TOKEN_ERROR) {
                            userAppDataRepository.clearToken()
                        }
                        callback(AuthResult.Failure(ex))
                    }
                } else if (tokenResponse != null && tokenResponse.accessToken != null &&
                    refreshToken != null && tokenResponse.accessTokenExpirationTime != null
                ) {
                    launch {
                        // accessTokenExpirationTime is an absolute epoch time in milliseconds, so
                        // subtracting the current time gives the remaining lifetime. For an expiry
                        // one hour ahead the difference is 3,600,000 ms, which becomes 3600 in the
                        // stored Token.
                        val expiresInSeconds =
                            Milliseconds(tokenResponse.accessTokenExpirationTime!! - Date().time).toSeconds()
                        val tokenServiceResponse =
                            Token(
                                tokenResponse.accessToken!!,
                                expiresInSeconds.secondsAsInt,
                                refreshToken,
                                tokenResponse.idToken
                            )

                        // Stored before the callback, so a caller reacting to Authenticated reads
                        // the new tokens.
                        userAppDataRepository.storeToken(tokenServiceResponse)

                        callback(AuthResult.Authenticated)
                    }
                } else {
                    // If the access token, the expiry or a refresh token from either the response
                    // or the request is missing, the call fails without touching the stored
                    // tokens. This path calls back directly rather than through launch.
                    callback(AuthResult.Failure(Exception("Response missing tokens and/or expiration time")))
                }
            }
        }
        val authService =
            AuthorizationService(
                context, createAppAuthConfiguration(CustomConnectionBuilder(headers = setup.headers))
            )
        // With a client secret, the request authenticates the client through
        // getClientAuthentication; without one, AppAuth sends it with no client authentication.
        setup.clientSecret?.let {
            authService.performTokenRequest(tokenRequest, getClientAuthentication(it), tokenResponseCallback)
        } ?: run {
            authService.performTokenRequest(tokenRequest, tokenResponseCallback)
        }
    }

    private fun getClientAuthentication(clientSecret: String): ClientAuthentication {
        return if (clientAuthMethod == ClientAuthMethod.POST) {
            ClientSecretPost(clientSecret)
        } else {
            ClientSecretBasic(clientSecret)
        }
    }

    /**
     * Uses the default connection builder unless one carrying the setup's headers is passed. When
     * Chrome is installed the matcher accepts only Chrome; otherwise AppAuth's default browser
     * choice applies.
     */
    private fun createAppAuthConfiguration(
        connectionBuilder: ConnectionBuilder = DefaultConnectionBuilder.INSTANCE
    ): AppAuthConfiguration {
        val appAuthBuilder = AppAuthConfiguration.Builder()
            .setConnectionBuilder(connectionBuilder)

        if (PackageUtils.isPackageInstalled(context, "com.android.chrome")) {
            appAuthBuilder.setBrowserMatcher(BrowserMatcher { it.packageName == "com.android.chrome" })
        }

        val appAuthConfig = appAuthBuilder.build()

        return appAuthConfig
    }

    /**
     * An issuer whose path is /realm yields /realm/.well-known/openid-configuration on the same
     * host, the standard OpenID discovery location.
     */
    private fun buildConfigurationUriFromIssuer(openIdConnectIssuerUri: Uri): Uri {
        return openIdConnectIssuerUri.buildUpon()
            .appendPath(".well-known")
            .appendPath("openid-configuration")
            .build()
    }

    /**
     * Builds a configuration from explicit endpoints; the registration endpoint is optional and
     * stays null when absent.
     */
    private fun createAuthorizationServiceConfiguration(
        serviceConfiguration: ServiceConfiguration
    ): AuthorizationServiceConfiguration {
        val authorizationUri = Uri.parse(serviceConfiguration.authorizationEndpoint)
        val tokenUri = Uri.parse(serviceConfiguration.tokenEndpoint)
        var registrationUri: Uri? = null
        if (serviceConfiguration.registrationEndpoint != null) {
            registrationUri = Uri.parse(serviceConfiguration.registrationEndpoint)
        }
        return AuthorizationServiceConfiguration(
            authorizationUri,
            tokenUri,
            registrationUri
        )
    }

    /**
     * Binds to Chrome's Custom Tabs service. Once connected, it warms the browser and hints the
     * issuer URI so a later login tab can open faster; if binding fails, nothing further happens.
     */
    private fun warmChromeCustomTab() {
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                customTabsClient: CustomTabsClient
            ) {
                customTabsClient.warmup(0L)
                val session: CustomTabsSession? = customTabsClient.newSession(CustomTabsCallback())
                // newSession may return null, in which case no URL is prefetched.
                session?.mayLaunchUrl(issuerUri, null, listOf())
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }

        CustomTabsClient.bindCustomTabsService(
            context,
            "com.android.chrome",
            connection
        )
    }
}
