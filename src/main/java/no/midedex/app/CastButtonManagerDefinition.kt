package no.midedex.app

import no.midedex.app.chromecast.expanded.CastButtonManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * No dependencies or params are used; every invoke returns a new CastButtonManager.
 */
object CastButtonManagerDefinition : Function2<Scope, DefinitionParameters, CastButtonManager> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CastButtonManager {
        return CastButtonManager()
    }
}
