/*
 * Hands Koin the ClientLinkConverter.ForMobile object itself, so every resolution returns that
 * same instance rather than a newly built one.
 */
package no.midedex.app

import no.midedex.apphopping.ClientLinkConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientLinkConverterDefinition : Function2<Scope, ParametersHolder, ClientLinkConverter.ForMobile> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClientLinkConverter.ForMobile {
        return ClientLinkConverter.ForMobile
    }
}
