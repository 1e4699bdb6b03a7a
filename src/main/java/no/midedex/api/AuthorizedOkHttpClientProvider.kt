/*
 * Koin factory lambda that resolves an OkHttpClient.Builder and an IAuthenticator from the scope
 * and hands both to createAuthorizedOkHttpClient.
 */
package no.midedex.api

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val AuthorizedOkHttpClientProvider = { scope: Scope, _: DefinitionParameters ->
    val builder = scope.get<OkHttpClient.Builder>()
    val authenticator = scope.get<IAuthenticator>()
    builder.createAuthorizedOkHttpClient(authenticator)
}
