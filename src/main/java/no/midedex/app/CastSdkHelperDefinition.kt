/*
 * Creates a CastSdkHelper for Koin from the Application object held by the scope.
 */
package no.midedex.app

import no.midedex.chromecast.utils.CastSdkHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CastSdkHelperDefinition : Function2<Scope, ParametersHolder, CastSdkHelper> {
    /**
     * androidApplication() only works when Koin was started with an Android application
     * registered; the passed parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CastSdkHelper {
        return CastSdkHelper(
            context = scope.androidApplication()
        )
    }
}
