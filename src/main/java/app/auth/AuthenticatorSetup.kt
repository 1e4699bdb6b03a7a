/*
 * Holds the extra request parameters and three id providers used for authentication. buildHeaders
 * reads each provider when it is called, so the headers reflect the providers' current values.
 * equals and hashCode cover only the four constructor properties. toString adds fixed issuer,
 * redirect, client and scope text that none of those properties hold.
 */
package app.auth

import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.interceptors.IApplicationIdProvider
import no.midedex.api.interceptors.IInstallationIdProvider

class AuthenticatorSetup(
  val additionalParameters: Map<String, String>,
  val applicationIdProvider: IApplicationIdProvider,
  val appSessionIdProvider: IAppSessionIdProvider,
  val installationIdProvider: IInstallationIdProvider
) {
  fun buildHeaders(): Map<String, String> {
    // The three keys are distinct, so toMap drops no entry.
    return listOf(
      "X-MideDex-Application" to this.applicationIdProvider.applicationId,
      "X-MideDex-AppInstallationId" to this.installationIdProvider.installationId,
      "X-MideDex-AppSessionId" to this.appSessionIdProvider.sessionId
    ).toMap()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AuthenticatorSetup) {
      return false
    }
    // Map equality compares entries regardless of insertion order.
    if (additionalParameters != other.additionalParameters) {
      return false
    }
    if (applicationIdProvider != other.applicationIdProvider) {
      return false
    }
    if (appSessionIdProvider != other.appSessionIdProvider) {
      return false
    }
    if (installationIdProvider != other.installationIdProvider) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // The constant part is the same for every instance, so only the four properties make hashes
    // differ.
    var result = (additionalParameters.hashCode() + (-2025479716 * 31 + 895661676) * 31) * 31
    result = (applicationIdProvider.hashCode() + result) * 31
    result = (appSessionIdProvider.hashCode() + result) * 31
    return installationIdProvider.hashCode() + result
  }

  override fun toString(): String =
    "AuthenticatorSetup(" +
      "issuer=https://sts.auth.example, " +
      "redirectLoginUrl=com.example.mobile.android:/login, " +
      "redirectLogoutUrl=com.example.mobile.android:/logout, " +
      "clientId=YOUR_CLIENT_ID, " +
      "clientSecret=null, " +
      "scopes=urn:midedex:app openid offline_access, " +
      "additionalParameters=${additionalParameters}, " +
      "applicationIdProvider=${applicationIdProvider}, " +
      "appSessionIdProvider=${appSessionIdProvider}, " +
      "installationIdProvider=${installationIdProvider}" +
      ")"
}
