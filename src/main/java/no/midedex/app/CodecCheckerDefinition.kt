package no.midedex.app

import no.midedex.api.interceptors.CodecChecker

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * No dependencies or params are used; each call creates a new CodecChecker.
 */
object CodecCheckerDefinition : Function2<Scope, DefinitionParameters, CodecChecker> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CodecChecker {
        return CodecChecker()
    }
}
