/*
 * Returns the fixed application id "1" on every read.
 */
package no.midedex.api.interceptors

class TestApplicationIdProvider: IApplicationIdProvider {
    override val applicationId: String
        get() ="1"
}
