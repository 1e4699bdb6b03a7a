/*
 * Exposes a user agent string, which UserAgentProvider assembles from ids and version values.
 */
package no.midedex.api.interceptors

interface IUserAgentProvider {
    val userAgent: String
}
