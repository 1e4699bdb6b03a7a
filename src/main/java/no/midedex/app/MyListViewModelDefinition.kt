/*
 * Builds a MyListViewModel for Koin from two API bindings, each selected by its own qualifier.
 */
package no.midedex.app

import no.midedex.api.Qualifiers
import no.midedex.ui.mylist.MyListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyListViewModelDefinition : Function2<Scope, ParametersHolder, MyListViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MyListViewModel {
        // Swapping ABSOLUTE_API and MY_LIST_API here would hand each constructor parameter the
        // wrong binding, or fail if the types differ.
        return MyListViewModel(
            absoluteApi = scope.get(Qualifiers.ABSOLUTE_API),
            myListApi = scope.get(Qualifiers.MY_LIST_API)
        )
    }
}
