/*
 * Koin factory that returns a new Clock on each call, without using the scope or parameters.
 */
package no.midedex.app

import no.midedex.utils.Clock

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockDefinition : Function2<Scope, ParametersHolder, Clock> {
    override fun invoke(scope: Scope, params: ParametersHolder): Clock {
        return Clock()
    }
}
