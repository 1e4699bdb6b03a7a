/*
 * Creates a FirebaseAnalyticsWrapper from the Android context registered with Koin.
 * androidContext() throws if Koin was started without a context.
 */
package no.midedex.app

import no.midedex.analytics.FirebaseAnalyticsWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseAnalyticsWrapperFactory : Function2<Scope, ParametersHolder, FirebaseAnalyticsWrapper> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseAnalyticsWrapper = FirebaseAnalyticsWrapper(scope.androidContext())
}
