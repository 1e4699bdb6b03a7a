package no.midedex.app

import no.midedex.utils.preference_storage.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsRepositoryFactory : Function2<Scope, DefinitionParameters, SettingsRepository> {
  /**
   * Backed by the Koin Android context. A new repository object is built for every resolution.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsRepository = SettingsRepository(scope.androidContext())
}
