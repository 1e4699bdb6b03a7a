/*
 * Creates LocalVersionStorage from the Koin Android context under the name "version". No
 * parameters passed at resolution are read.
 */
package no.midedex.app

import no.midedex.app.version.versionstorage.LocalVersionStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalVersionStorageFactory : Function2<Scope, ParametersHolder, LocalVersionStorage> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LocalVersionStorage = LocalVersionStorage(scope.androidContext(), "version")
}
