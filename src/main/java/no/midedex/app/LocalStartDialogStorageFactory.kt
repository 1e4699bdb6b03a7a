package no.midedex.app

import no.midedex.app.startdialog.LocalStartDialogStorage
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalStartDialogStorageFactory : Function2<Scope, DefinitionParameters, LocalStartDialogStorage> {
  /**
   * Passes the Application rather than androidContext(), so Koin must have been started with an
   * Application instance.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LocalStartDialogStorage = LocalStartDialogStorage(scope.androidApplication(), "start_dialog")
}
