/*
 * Reads the installation id from the repository's flow on first access, blocking that thread until
 * the first value arrives, then returns the cached value on later reads.
 */
package no.midedex.api.interceptors

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.midedex.api.oauth.UserAppDataRepository

class InstallationIdProvider(private val userAppDataRepository: UserAppDataRepository):
    IInstallationIdProvider {
    override val installationId: String by lazy {
        runBlocking {
            userAppDataRepository.installationId().first()
        }
    }
}
