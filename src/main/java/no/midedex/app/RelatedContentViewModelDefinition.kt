package no.midedex.app

import no.midedex.ui.relatedcontent.RelatedContentRepository
import no.midedex.ui.relatedcontent.RelatedContentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that ignores its ParametersHolder, so values passed at injection time have no
 * effect.
 */
internal object RelatedContentViewModelDefinition : Function2<Scope, ParametersHolder, RelatedContentViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RelatedContentViewModel {
        return RelatedContentViewModel(scope.get<RelatedContentRepository>())
    }
}
