/*
 * Builds an UpdateAssistant for Koin from the Android context and three dependencies resolved from
 * the scope by type.
 */
package no.midedex.app

import no.midedex.app.version.UpdateAssistant
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAssistantDefinition : Function2<Scope, ParametersHolder, UpdateAssistant> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateAssistant {
        // androidContext() throws if Koin was started without an Android context.
        val assistant = UpdateAssistant(
            context = scope.androidContext(),
            appHopRecorder = scope.get(),
            settingsRepository = scope.get(),
            versionStorage = scope.get(),
        )
        return assistant
    }
}
