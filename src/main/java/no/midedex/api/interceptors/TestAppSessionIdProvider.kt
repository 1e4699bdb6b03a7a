/*
 * Returns the fixed session id "1" on every read.
 */
package no.midedex.api.interceptors

class TestAppSessionIdProvider: IAppSessionIdProvider {
    override val sessionId: String
        get() = "1"
}
