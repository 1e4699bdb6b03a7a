/*
 * Formats the user agent once at construction as applicationId (versionCode;osVersion;appId), for
 * example "x (42;13;y)".
 */
package no.midedex.api.interceptors

class UserAgentProvider(applicationIdProvider: IApplicationIdProvider, versionCode: Int, osVersion: String, appId: String) : IUserAgentProvider {
    override val userAgent = "${applicationIdProvider.applicationId} ($versionCode;$osVersion;$appId)"
}
