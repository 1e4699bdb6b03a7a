/*
 * Builds the MobileAuthenticator from four scope lookups: the Android Context, the user app data
 * repository, the AuthenticatorSetup and analytics.
 */
package no.midedex.app

import android.content.Context
import no.midedex.analytics.Analytics
import no.midedex.api.oauth.AuthenticatorSetup
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.app.authentication.MobileAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MobileAuthenticatorFactory : Function2<Scope, ParametersHolder, MobileAuthenticator> {
  /**
   * Context is fetched by type with get rather than androidContext(), so the scope must hold a
   * Context definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): MobileAuthenticator = MobileAuthenticator(scope.get<Context>(), scope.get<UserAppDataRepository>(), scope.get<AuthenticatorSetup>(), scope.get<Analytics>())
}
