/*
 * Koin factory that builds a UserAgentProvider from the scope's IApplicationIdProvider, a fixed
 * numeric code, the device's Android release string from Build.VERSION.RELEASE, and a fixed
 * package-style name.
 */
package no.midedex.app

import android.os.Build

import no.midedex.api.interceptors.IApplicationIdProvider
import no.midedex.api.interceptors.UserAgentProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserAgentProviderDefinition : Function2<Scope, ParametersHolder, UserAgentProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserAgentProvider {
        return UserAgentProvider(scope.get<IApplicationIdProvider>(),
                20136000, Build.VERSION.RELEASE,
                "com.strimmobile")
    }
}
