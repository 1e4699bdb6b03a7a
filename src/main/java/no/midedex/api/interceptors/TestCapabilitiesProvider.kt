/*
 * Returns the fixed capabilities string "1" on every read.
 */
package no.midedex.api.interceptors

class TestCapabilitiesProvider : ICapabilitiesProvider {
    override val capabilities: String
        get() = "1"
}
