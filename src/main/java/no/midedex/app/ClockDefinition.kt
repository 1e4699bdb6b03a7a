package no.midedex.app

import no.midedex.utils.Clock

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes no dependencies; params are ignored and each call builds a new Clock.
 */
object ClockDefinition : Function2<Scope, DefinitionParameters, Clock> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Clock {
        return Clock()
    }
}
