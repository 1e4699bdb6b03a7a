/*
 * Koin definition functions for swimlane click handling. The resolver is built with nothing from
 * the scope. Each asset action and the menu action get the AnalyticsTracker. The click handler
 * also gets the MobileAuthenticator. Every invoke builds a new object and ignores its parameters.
 */
package no.midedex.app

import app.analytics.AnalyticsTracker
import app.home.MenuNavigationAction
import app.home.SwimlaneActionResolver
import app.swimlane.action.AssetClickHandler
import app.swimlane.action.ChannelAssetAction
import app.swimlane.action.CoverPageAssetAction
import app.swimlane.action.PageLinkAssetAction
import no.midedex.app.authentication.MobileAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The swimlane asset click actions and their resolver (app.startup.ModuleDefinitionFactory kinds 2, 4-7, 9):
 * singles, asked for by SwimlaneActionResolver and the pages that resolve clicks through it.
 */
internal object SwimlaneActionResolverDefinition : Function2<Scope, ParametersHolder, SwimlaneActionResolver> {
    /**
     * This takes no dependencies, so it resolves even when no other definition is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = SwimlaneActionResolver()
}

internal object ChannelAssetActionDefinition : Function2<Scope, ParametersHolder, ChannelAssetAction> {
    /**
     * The explicit type argument makes Koin look up AnalyticsTracker itself.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = ChannelAssetAction(scope.get<AnalyticsTracker>())
}

internal object PageLinkAssetActionDefinition : Function2<Scope, ParametersHolder, PageLinkAssetAction> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PageLinkAssetAction(scope.get<AnalyticsTracker>())
}

internal object AssetClickHandlerDefinition : Function2<Scope, ParametersHolder, AssetClickHandler> {
    /**
     * If no MobileAuthenticator definition is registered, Koin throws when this handler is
     * resolved.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        AssetClickHandler(scope.get<AnalyticsTracker>(), scope.get<MobileAuthenticator>())
}

internal object MenuNavigationActionDefinition : Function2<Scope, ParametersHolder, MenuNavigationAction> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MenuNavigationAction(scope.get<AnalyticsTracker>())
}

internal object CoverPageAssetActionDefinition : Function2<Scope, ParametersHolder, CoverPageAssetAction> {
    /**
     * Like the other asset actions here, this one depends only on the tracker.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = CoverPageAssetAction(scope.get<AnalyticsTracker>())
}
