/*
 * Koin definition functions. Each object receives the resolving scope and its parameters, ignores
 * the parameters, and builds one new instance from dependencies taken out of the scope. The
 * absolute-API wrapper is fetched under Qualifiers.ABSOLUTE_API, and everything else by type
 * alone.
 */
package no.midedex.app

import app.analytics.AnalyticsTracker
import app.card.actions.CardRepository
import app.card.actions.StyleProvider
import app.mylist.channels.MyListRepository
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.Qualifiers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** My-list and favourite-channel changes (app.di.ModuleDefinition 5). */
internal object MyListRepositoryDefinition : Function2<Scope, ParametersHolder, MyListRepository> {
    /**
     * The argument order must match MyListRepository's constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyListRepository = MyListRepository(
        scope.get<ApiWrapper<AbsoluteApi>>(Qualifiers.ABSOLUTE_API),
        scope.get<AnalyticsTracker>(),
    )
}

/** The card actions' repository (app.di.ModuleDefinition 4). */
internal object CardRepositoryDefinition : Function2<Scope, ParametersHolder, CardRepository> {
    /**
     * The last two dependencies are resolved by the types of CardRepository's matching constructor
     * parameters, so the scope needs unqualified definitions of those types.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CardRepository = CardRepository(
        scope.get<ApiWrapper<AbsoluteApi>>(Qualifiers.ABSOLUTE_API),
        scope.get<AnalyticsTracker>(),
        scope.get(),
        scope.get(),
    )
}

/** The TV card-actions view model (app.di.ModuleDefinition 17). */
internal object StyleProviderDefinition : Function2<Scope, ParametersHolder, StyleProvider> {
    /**
     * Both arguments are resolved by parameter type, with no qualifier.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StyleProvider = StyleProvider(scope.get(), scope.get())
}

/** The my-list button's view model of the detail pages (app.di.ModuleDefinition 9; app.ui4.MyListButton's getViewModel()). */
internal object MyListPlayerViewModelDefinition : Function2<Scope, ParametersHolder, app.mylist.channels.PlayerViewModel> {
    /**
     * This resolves the MyListRepository built by MyListRepositoryDefinition when that definition
     * is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = app.mylist.channels.PlayerViewModel(scope.get<MyListRepository>())
}
