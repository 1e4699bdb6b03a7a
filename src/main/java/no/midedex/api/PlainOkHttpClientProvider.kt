/*
 * Koin factory lambda that turns the scoped OkHttpClient.Builder into a client through
 * createPlainOkHttpClient, with no authenticator involved.
 */
package no.midedex.api

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val PlainOkHttpClientProvider = { scope: Scope, _: DefinitionParameters ->
    val builder = scope.get<OkHttpClient.Builder>()
    builder.createPlainOkHttpClient()
}
