package no.midedex.app

import no.midedex.ui.relatedcontent.RelatedContentRepository
import no.midedex.ui.relatedcontent.RelatedContentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory that ignores its DefinitionParameters, so values passed at injection time have no
 * effect.
 */
internal object RelatedContentViewModelDefinition : Function2<Scope, DefinitionParameters, RelatedContentViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RelatedContentViewModel {
        return RelatedContentViewModel(scope.get<RelatedContentRepository>())
    }
}
