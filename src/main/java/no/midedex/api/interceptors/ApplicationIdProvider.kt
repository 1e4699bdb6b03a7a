/*
 * Builds ids such as a-android/1.2 from brand a, platform android and version 1.2.
 */
package no.midedex.api.interceptors

class ApplicationIdProvider(brand: String, platform: String, versionName: String) : IApplicationIdProvider {
    override val applicationId: String = "$brand-$platform/$versionName"
}
