/*
 * Builds UserAppDataRepository from the Koin Android context, which must be registered, plus one
 * dependency that Koin resolves by type.
 */
package no.midedex.api

import no.midedex.api.oauth.UserAppDataRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val UserAppDataRepositoryProvider = { scope: Scope, _: DefinitionParameters ->
    UserAppDataRepository(scope.androidContext(), scope.get())
}
