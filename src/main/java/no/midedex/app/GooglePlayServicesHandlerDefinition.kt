/*
 * Koin factory that builds a GooglePlayServicesHandler around the Chromecast resolved from the
 * scope; the parameters are ignored, and Koin throws if no Chromecast definition is registered.
 */
package no.midedex.app

import no.midedex.app.utilities.GooglePlayServicesHandler
import no.midedex.chromecast.Chromecast

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GooglePlayServicesHandlerDefinition : Function2<Scope, ParametersHolder, GooglePlayServicesHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): GooglePlayServicesHandler {
        return GooglePlayServicesHandler(scope.get<Chromecast>())
    }
}
