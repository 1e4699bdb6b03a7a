/*
 * Returns the fixed user agent "1" on every read.
 */
package no.midedex.api.interceptors

class TestUserAgentProvider : IUserAgentProvider {
    override val userAgent: String
        get() = "1"
}
