/*
 * Builds an OpenID Connect authorization-code request and turns it into a browser intent for the
 * host to launch. The provider configuration is fetched first; if that fails, the standard login
 * error is shown, the exception goes to the callback, and the method stops. The builder then
 * receives client and redirect settings, a fresh random state, nonce and verifier, the scopes, and
 * the caller's extra parameters. From these the request, the browser configuration and the launch
 * intent are created in that order.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.p_2
import app.callbacks.ConfigBuilderCallback
import app.ui.helpers.UiUtils
import net.openid.appauth.AuthorizationException
import no.midedex.api.R
import no.midedex.app.authentication.AuthModule
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

class OpenIdLoginFlow(
    authModule: AuthModule,
    autoLoginState: AuthenticatorSetup,
    errorCallback: ErrorCallback,
    fragment: p_2
) {
    private val module: AuthModule
    private val authParams: AuthenticatorSetup
    private val onResult: ErrorCallback
    private val host: p_2

    init {
        this.module = authModule
        this.authParams = autoLoginState
        this.onResult = errorCallback
        this.host = fragment
    }

    suspend fun run() {
        val configuration: net.openid.appauth.k
        try {
            configuration = AuthModule.fetchConfiguration(module, authParams)
        } catch (ex: AuthorizationException) {
            Vc.b_2.a.i(ex, "Failed to fetch config .well-known/openid-configuration")
            module.showError(R.string.login_failed_standard)
            onResult(ex)
            return
        }
        val redirectUri: Uri = Uri.parse("example.app:/login")
        val builder = F3.p_2()
        builder.n = HashMap<String, String>()
        na.b_2.q(configuration, "configuration cannot be null")
        builder.a = configuration
        na.b_2.p("YOUR_CLIENT_ID", "client ID cannot be null or empty")
        builder.b = "YOUR_CLIENT_ID"
        na.b_2.p("code", "expected response type cannot be null or empty")
        builder.f = "code"
        na.b_2.q(redirectUri, "redirect URI cannot be null or empty")
        builder.g = redirectUri
        // State, nonce and verifier each come from their own SecureRandom bytes. Sixteen bytes
        // encode to 22 URL-safe characters without padding or line breaks, so state and nonce are
        // never empty.
        val stateBytes: ByteArray = ByteArray(16)
        SecureRandom().nextBytes(stateBytes)
        val state: String? =
            Base64.encodeToString(stateBytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        if (state != null) {
            na.b_2.p(state, "state cannot be empty if defined")
        }
        builder.i = state
        val nonceBytes: ByteArray = ByteArray(16)
        SecureRandom().nextBytes(nonceBytes)
        val nonce: String? =
            Base64.encodeToString(nonceBytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        if (nonce != null) {
            na.b_2.p(nonce, "nonce cannot be empty if defined")
        }
        builder.j = nonce
        // PKCE code verifier
        val verifierBytes: ByteArray = ByteArray(64)
        // 64 random bytes encode to an 86-character verifier.
        SecureRandom().nextBytes(verifierBytes)
        val codeVerifier: String =
            Base64.encodeToString(verifierBytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        builder.m(codeVerifier)
        val scope = "urn:example:app openid offline_access"
        val scopeValue: Any?
        if (TextUtils.isEmpty(scope)) {
            scopeValue = null
        } else {
            // Splitting on runs of spaces turns the literal into three scopes, urn:example:app,
            // openid and offline_access, so doubled spaces between words give no empty entries.
            val scopes: Array<String> = scope.split(Regex(" +")).toTypedArray()
            scopeValue = com.launchdarkly.sdk.android.F_2.F(Arrays.asList(*scopes))
        }
        builder.h_2 = scopeValue
        // This is a copy, so removing the three special keys below leaves the map in authParams
        // untouched, and the remaining entries keep their order.
        val loginHints = LinkedHashMap(
            authParams.authorizationParameters
        )
        // The keys display, login_hint and prompt each move out of the copy into their own builder
        // field, and a key with a null value still sets its field to null. For example,
        // {prompt=login, ui_locales=nb} puts login in e and leaves only ui_locales as an extra
        // parameter.
        if (loginHints.containsKey("display")) {
            val value: String? = loginHints["display"]
            if (value != null) {
                na.b_2.p(value, "display must be null or not empty")
            }
            builder.c = value
            loginHints.remove("display")
        }
        if (loginHints.containsKey("login_hint")) {
            val value: String? = loginHints["login_hint"]
            if (value != null) {
                na.b_2.p(value, "login hint must be null or not empty")
            }
            builder.d = value
            loginHints.remove("login_hint")
        }
        if (loginHints.containsKey("prompt")) {
            val value: String? = loginHints["prompt"]
            if (value != null) {
                na.b_2.p(value, "prompt must be null or non-empty")
            }
            builder.e = value
            loginHints.remove("prompt")
        }
        builder.n = com.google.common.util.concurrent.s_2.q(
            loginHints,
            net.openid.appauth.g_2.s
        )
        // The verifier is always generated and passed to m first. When usePkce is false, m is
        // called again with null before the request is built.
        if (!module.usePkce) {
            builder.m(null)
        }
        @Suppress("UNCHECKED_CAST")
        val additionalParameters: Map<String, String> =
            Collections.unmodifiableMap(HashMap(builder.n as Map<String, String>))
        val request = net.openid.appauth.g_2(
            builder.a as net.openid.appauth.k?,
            builder.b as String?,
            builder.f as String?,
            builder.g as Uri?,
            builder.c as String?,
            builder.d as String?,
            builder.e as String?,
            null,
            builder.h_2 as String?,
            builder.i as String?,
            builder.j as String?,
            builder.k_2 as String?,
            builder.l as String?,
            builder.m as String?,
            null,
            null,
            null,
            additionalParameters
        )
        // The headers from authParams go into the opener stored as inputBuilder.b, and the flow
        // below is created from the a and b fields of inputBuilder.
        val opener = F3.c_2(authParams.buildHeaders())
        val inputBuilder: net.openid.appauth.a_2 = net.openid.appauth.a_2()
        inputBuilder.a = Q9.a_2.a
        inputBuilder.b = opener
        val context: Context = module.context
        UiUtils.resolveDefaultBrowser(context, ConfigBuilderCallback(inputBuilder, 18))
        val flow: P6.x_2 = P6.x_2(
            context,
            net.openid.appauth.b_2(
                inputBuilder.a as Q9.c_2?,
                inputBuilder.b as R9.a_2?
            )
        )
        // Logs the browser descriptor the flow holds, or a fixed message when it has none; the
        // login continues either way.
        val descriptor: Q9.b_2? = flow.d as Q9.b_2?
        if (descriptor != null) {
            Vc.b_2.a.g(descriptor.a + " " + descriptor.c)
        } else {
            Vc.b_2.a.g("BrowserDescriptor is null")
        }
        try {
            val intent: Intent = flow.o(request)
            onResult(null)
            host.a(intent)
        } catch (ex: Exception) {
            Vc.b_2.a.f(ex, "Failed to use standard OpenID login")
            module.showError(R.string.login_failed)
            onResult(ex)
        }
    }
}
