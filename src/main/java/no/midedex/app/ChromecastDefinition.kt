/*
 * Builds a Chromecast for Koin. As a Function2 of Scope and ParametersHolder, it has the shape of
 * a Koin definition, and each named argument is resolved from the scope by its parameter type.
 */
package no.midedex.app

import no.midedex.chromecast.Chromecast
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChromecastDefinition : Function2<Scope, ParametersHolder, Chromecast> {
    override fun invoke(scope: Scope, params: ParametersHolder): Chromecast {
        // Koin throws if any of these nine types has no binding in the scope.
        val chromecast = Chromecast(
            helper = scope.get(),
            chromecastViewModel = scope.get(),
            clock = scope.get(),
            sessionIdProvider = scope.get(),
            analytics = scope.get(),
            authenticator = scope.get(),
            settings = scope.get(),
            chromecastSetup = scope.get(),
            repository = scope.get(),
        )
        return chromecast
    }
}
