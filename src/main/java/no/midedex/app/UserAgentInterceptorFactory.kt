/*
 * Wraps the IUserAgentProvider found in the scope in a UserAgentInterceptor. ExoPlayerFactory
 * resolves the same provider type for the player.
 */
package no.midedex.app

import no.midedex.api.interceptors.IUserAgentProvider
import no.midedex.api.interceptors.UserAgentInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserAgentInterceptorFactory : Function2<Scope, ParametersHolder, UserAgentInterceptor> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserAgentInterceptor = UserAgentInterceptor(scope.get<IUserAgentProvider>())
}
