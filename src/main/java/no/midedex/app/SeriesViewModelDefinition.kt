/*
 * Builds a SeriesViewModel for Koin.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.series.SeriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SeriesViewModelDefinition : Function2<Scope, ParametersHolder, SeriesViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SeriesViewModel {
        // Only one dependency is pulled: the absolute API under the ABSOLUTE_API qualifier.
        return SeriesViewModel(
            absoluteApi = scope.get(Qualifiers.ABSOLUTE_API),
        )
    }
}
