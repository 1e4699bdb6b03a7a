package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.series.SeriesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SeriesViewModelDefinition : Function2<Scope, DefinitionParameters, SeriesViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SeriesViewModel {
        return SeriesViewModel(
            apiWrapper = scope.get(Qualifiers.ABSOLUTE_API),
        )
    }
}
