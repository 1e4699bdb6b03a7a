/*
 * Exposes a session id string that implementations supply as a read-only property.
 */
package no.midedex.api.interceptors

interface IAppSessionIdProvider {
    val sessionId: String
}
