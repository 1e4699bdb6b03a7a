package no.midedex.app

import no.midedex.app.widget.WidgetStoreRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WidgetStoreRepositoryDefinition : Function2<Scope, DefinitionParameters, WidgetStoreRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): WidgetStoreRepository {
        // Its one constructor argument is resolved from the scope by type.
        return WidgetStoreRepository(scope.get())
    }
}
