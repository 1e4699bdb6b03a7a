/*
 * Koin factory that constructs a new CodecChecker each time it is invoked; the scope and
 * parameters go unused.
 */
package no.midedex.app

import no.midedex.api.interceptors.CodecChecker

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CodecCheckerDefinition : Function2<Scope, ParametersHolder, CodecChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): CodecChecker {
        return CodecChecker()
    }
}
