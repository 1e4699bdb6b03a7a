/*
 * Holds the issuer, redirect URLs, client credentials, scopes and extra parameters for an OAuth
 * login, plus providers that supply the application, installation and session ids sent as request
 * headers.
 */
package no.midedex.api.oauth

import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.interceptors.IApplicationIdProvider
import no.midedex.api.interceptors.IInstallationIdProvider

data class AuthenticatorSetup(
    val issuer: String,
    val redirectLoginUrl: String,
    val redirectLogoutUrl: String,
    val clientId: String,
    val clientSecret: String? = null,
    val scopes: String,
    val additionalParameters: Map<String, String> = mapOf(),
    val applicationIdProvider: IApplicationIdProvider,
    val appSessionIdProvider: IAppSessionIdProvider,
    val installationIdProvider: IInstallationIdProvider

    ){
     /**
      * Rebuilt on every read, so a changed id from any provider shows up in the next map.
      */
     val headers: Map<String, String>
        get() = mapOf("X-MideDex-Application" to applicationIdProvider.applicationId,
            "X-MideDex-AppInstallationId" to installationIdProvider.installationId,
            "X-MideDex-AppSessionId" to appSessionIdProvider.sessionId
            )
}
