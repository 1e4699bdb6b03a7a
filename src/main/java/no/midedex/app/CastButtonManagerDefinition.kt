/*
 * Koin factory that creates a new CastButtonManager on each call, reading nothing from the scope
 * and ignoring the parameters.
 */
package no.midedex.app

import no.midedex.app.chromecast.expanded.CastButtonManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CastButtonManagerDefinition : Function2<Scope, ParametersHolder, CastButtonManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): CastButtonManager {
        return CastButtonManager()
    }
}
