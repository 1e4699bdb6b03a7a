/*
 * Exposes a capabilities string, which StreamingCapabilitiesProvider builds from codec checks.
 */
package no.midedex.api.interceptors

interface ICapabilitiesProvider {
    val capabilities: String
}
