package no.midedex.app

import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.interceptors.IApplicationIdProvider
import no.midedex.api.interceptors.IInstallationIdProvider
import no.midedex.api.oauth.AuthenticatorSetup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticatorSetupFactory : Function2<Scope, ParametersHolder, AuthenticatorSetup> {
  /**
   * The client secret and auth params come from BuildConfig, so they are fixed per build. Under
   * OAuth, offline_access in the scope asks for a refresh token. The "auth.issuer" setting (a
   * system property) points the issuer elsewhere, e.g. at the local identity-provider stand-in.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticatorSetup = AuthenticatorSetup(System.getProperty("auth.issuer") ?: "https://sts.example", "com.example.mobile.android:/login", "com.example.mobile.android:/logout", "YOUR_CLIENT_ID", BuildConfig.AUTH_CLIENT_SECRET, "urn:midedex:app profile openid offline_access", BuildConfig.AUTH_PARAMS, scope.get<IApplicationIdProvider>(), scope.get<IAppSessionIdProvider>(), scope.get<IInstallationIdProvider>())
}
