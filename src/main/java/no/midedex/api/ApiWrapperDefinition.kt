/*
 * Koin definition that builds the ApiWrapper around AbsoluteApi. It takes the AUTHORIZED
 * OkHttpClient from the scope, builds Moshi and Retrofit on top of it, creates the AbsoluteApi
 * proxy and wraps that with a second dependency resolved from the scope by type.
 */
package no.midedex.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

internal object ApiWrapperDefinition : (Scope, DefinitionParameters) -> ApiWrapper<AbsoluteApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ApiWrapper<AbsoluteApi> {
        val authorizedClient: OkHttpClient = scope.get(Qualifiers.AUTHORIZED)

        // Wrapping the RFC 3339 adapter in nullSafe lets a JSON null become a null Date instead of
        // failing to parse.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()

        val retrofit = Retrofit.Builder()
            .client(authorizedClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://tv.example")
            .build()

        val publicApi = retrofit.create(AbsoluteApi::class.java)

        return ApiWrapper(publicApi, scope.get())
    }
}
