/*
 * Creates a DefaultMideDexHeadersInterceptor whenever the Koin scope asks for one. Four providers
 * are looked up from that same scope and passed in: application id, app session id, installation
 * id and capabilities.
 */
package no.midedex.app

import no.midedex.api.interceptors.DefaultMideDexHeadersInterceptor
import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.interceptors.IApplicationIdProvider
import no.midedex.api.interceptors.ICapabilitiesProvider
import no.midedex.api.interceptors.IInstallationIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultMideDexHeadersInterceptorFactory : Function2<Scope, ParametersHolder, DefaultMideDexHeadersInterceptor> {
  /**
   * Each get throws if the scope has no definition for that provider type.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultMideDexHeadersInterceptor = DefaultMideDexHeadersInterceptor(scope.get<IApplicationIdProvider>(), scope.get<IAppSessionIdProvider>(), scope.get<IInstallationIdProvider>(), scope.get<ICapabilitiesProvider>())
}
