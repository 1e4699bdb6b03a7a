/*
 * Starts an OpenID end-session logout. It fetches the provider configuration, reads
 * end_session_endpoint from its discovery document, and builds a form body with the stored ID
 * token as hint and a fixed post-logout redirect URI. Both the endpoint and the body go to a
 * TvodActionCallback resolved against the default browser. If the configuration fetch fails, it
 * shows the standard login error and passes the exception to the callback; on the success path the
 * callback is not called here.
 */
package app.auth

import androidx.fragment.app.p_2
import app.tornetro.TvodActionCallback
import app.ui.helpers.UiUtils
import net.openid.appauth.AuthorizationException
import no.midedex.api.R
import no.midedex.app.authentication.AuthModule

class LogoutFlow(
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
        val endSessionEndpoint: String =
            configuration.b().h("discoveryDoc").j("end_session_endpoint")
        val logoutUri = "example.app:/logout"
        val tokenIdFlow = module.userAppDataRepository.idToken()
        val tokenId = J9.j0_2.m(tokenIdFlow) as String?
        val obj: StringBuilder = StringBuilder()
        // Values are appended without URL encoding, and the hint is omitted when no token is
        // stored.
        if (tokenId != null) {
            obj.append("id_token_hint=")
            obj.append(tokenId)
            obj.append("&")
        }
        obj.append("post_logout_redirect_uri")
        obj.append("=")
        obj.append(logoutUri)
        // With a stored ID token abc the body is
        // id_token_hint=abc&post_logout_redirect_uri=example.app:/logout; with no token stored it
        // is just post_logout_redirect_uri=example.app:/logout.
        val formData = obj.toString()
        UiUtils.resolveDefaultBrowser(
            module.context,
            TvodActionCallback(
                endSessionEndpoint,
                formData,
                host,
                module,
                1
            )
        )
    }
}
