/*
 * Gives a random UUID session id that stays fixed for as long as this instance lives.
 */
package no.midedex.api.interceptors

import java.util.UUID

class AppSessionIdProvider : IAppSessionIdProvider {
    override val sessionId: String = UUID.randomUUID().toString()
}
