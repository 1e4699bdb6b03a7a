/*
 * Exchanges the stored refresh token for new tokens. It first fetches the provider configuration,
 * then reads the refresh token from the repository. It builds a refresh_token grant request and
 * passes it, with the callback, to performTokenRequest. A configuration error or a missing token
 * is reported as a Failure through the callback, not thrown.
 */
package app.auth

import android.net.Uri
import android.text.TextUtils
import app.callbacks.ResultCallback
import app.flow.awaitFirst
import com.launchdarkly.sdk.android.F_2
import java.util.Collections
import app.logging.Logger3
import net.openid.appauth.AuthorizationException
import no.midedex.app.authentication.AuthModule
import validation.Checks

suspend fun AuthModule.refreshTokenCoroutine(setup: AuthenticatorSetup, callback: ResultCallback) {
  val configuration: net.openid.appauth.k
  try {
    configuration = fetchConfiguration(setup)
  } catch (e: AuthorizationException) {
    Logger3.tree.infoWithArgs(e, "Failed to fetch config .well-known/openid-configuration")
    callback.invoke(Failure(e))
    return
  }
  val refreshToken = userAppDataRepository.refreshToken().awaitFirst()
  if (refreshToken != null) {
    // Builds a refresh_token grant request from the stored token and the setup's parameters
    Checks.checkNotEmpty("YOUR_CLIENT_ID", "clientId cannot be null or empty")
    val defaultParameters = LinkedHashMap<String, String>()
    Checks.checkNotEmpty(refreshToken, "refresh token cannot be empty if defined")
    val redirectUri = Uri.parse("com.example.mobile.android:/login")
    if (redirectUri != null) {
      Checks.checkNotNull(redirectUri.scheme, "redirectUri must have a scheme")
    }
    // The literal is never empty, so scope is always the split list; splitting on runs of spaces
    // gives three scopes.
    val scope = if (TextUtils.isEmpty("urn:midedex:app openid offline_access")) {
      null
    } else {
      F_2.F("urn:midedex:app openid offline_access".split(Regex(" +")))
    }
    val additionalParameters = setup.additionalParameters.toMap()
    // With no additional parameters, the empty defaultParameters map is used.
    val parameters = if (additionalParameters.isNotEmpty()) {
      com.google.common.util.concurrent.s_2.q(additionalParameters, net.openid.appauth.s_2.k)
    } else {
      defaultParameters
    }
    performTokenRequest(
      setup,
      net.openid.appauth.s_2(
        configuration,
        "YOUR_CLIENT_ID",
        null,
        "refresh_token",
        redirectUri,
        scope,
        null,
        refreshToken,
        null,
        Collections.unmodifiableMap(parameters)
      ),
      callback
    )
  } else {
    // A missing refresh token ends the refresh without any network request.
    callback.invoke(Failure(Exception("Stored RefreshToken is null")))
  }
}
