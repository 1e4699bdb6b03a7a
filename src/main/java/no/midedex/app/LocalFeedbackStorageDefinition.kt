/*
 * Creates a LocalFeedbackStorage for Koin, tied to the Android Application and a clock taken from
 * the scope.
 */
package no.midedex.app

import no.midedex.app.feedback.LocalFeedbackStorage
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalFeedbackStorageDefinition : Function2<Scope, ParametersHolder, LocalFeedbackStorage> {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalFeedbackStorage {
        // androidApplication() needs Koin to have been started with an Android context, or this
        // call throws.
        return LocalFeedbackStorage(
            scope.androidApplication(),
            preferenceFile = "feedback",
            clock = scope.get()
        )
    }
}
