/*
 * Creates LocalSearchStorage from the Koin Android context and the name "search". The version and
 * start-dialog storages get names of their own.
 */
package no.midedex.app

import no.midedex.app.searchpage.searchstorage.LocalSearchStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalSearchStorageFactory : Function2<Scope, ParametersHolder, LocalSearchStorage> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LocalSearchStorage = LocalSearchStorage(scope.androidContext(), "search")
}
