/*
 * Builds a WidgetStoreRepository for Koin from one positional argument, whose type Koin infers
 * from the constructor's parameter.
 */
package no.midedex.app

import no.midedex.app.widget.WidgetStoreRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WidgetStoreRepositoryDefinition : Function2<Scope, ParametersHolder, WidgetStoreRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): WidgetStoreRepository {
        return WidgetStoreRepository(scope.get())
    }
}
