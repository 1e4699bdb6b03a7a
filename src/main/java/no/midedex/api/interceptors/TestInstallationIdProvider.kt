/*
 * Returns the fixed installation id "1" on every read.
 */
package no.midedex.api.interceptors

class TestInstallationIdProvider: IInstallationIdProvider {
    override val installationId: String
        get() = "1"
}
