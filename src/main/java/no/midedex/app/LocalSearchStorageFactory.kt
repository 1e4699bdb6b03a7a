package no.midedex.app

import no.midedex.app.searchpage.searchstorage.LocalSearchStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalSearchStorageFactory : Function2<Scope, DefinitionParameters, LocalSearchStorage> {
  /**
   * The storage name "search" differs from "version" and "start_dialog", which the other local
   * storages use.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LocalSearchStorage = LocalSearchStorage(scope.androidContext(), "search")
}
