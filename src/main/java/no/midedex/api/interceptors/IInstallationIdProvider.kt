/*
 * Exposes an installation id string, which InstallationIdProvider reads from
 * UserAppDataRepository.
 */
package no.midedex.api.interceptors

interface IInstallationIdProvider {
    val installationId: String
}
