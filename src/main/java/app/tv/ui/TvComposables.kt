package app.tv.ui

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

object TvComposables {
    /**
     * The Koin scope of an activity, fragment or other component: its own scope if it has one,
     * else the root scope (as koin-android's internal getKoinScope does).
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun getKoinScope(component: ComponentCallbacks): Scope = when (component) {
        is AndroidScopeComponent -> component.scope
        is KoinScopeComponent -> component.scope
        is KoinComponent -> component.getKoin().scopeRegistry.rootScope
        else -> GlobalContext.get().scopeRegistry.rootScope
    }

    @JvmStatic
    fun koinScope(component: ComponentCallbacks): Scope = getKoinScope(component)
}
