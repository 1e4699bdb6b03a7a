package no.midedex.app

import app.ui.card.ScheduleViewModel
import no.midedex.api.Qualifiers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduleViewModelDefinition : Function2<Scope, ParametersHolder, ScheduleViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScheduleViewModel {
        // The schedule links are absolute URLs, so the page is read through the absolute API.
        return ScheduleViewModel(
            api = scope.get(Qualifiers.ABSOLUTE_API),
        )
    }
}
