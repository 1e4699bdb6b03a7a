/*
 * Creates LocalStartDialogStorage under the name "start_dialog". It is given the Android
 * Application from Koin, not the general context that the search and version storages receive.
 */
package no.midedex.app

import no.midedex.app.startdialog.LocalStartDialogStorage
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalStartDialogStorageFactory : Function2<Scope, ParametersHolder, LocalStartDialogStorage> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LocalStartDialogStorage = LocalStartDialogStorage(scope.androidApplication(), "start_dialog")
}
