/*
 * Creates SettingsRepository from the Android context held by Koin. ExoPlayerFactory also resolves
 * a SettingsRepository from the scope for the player.
 */
package no.midedex.app

import no.midedex.utils.preference_storage.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, SettingsRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsRepository = SettingsRepository(scope.androidContext())
}
