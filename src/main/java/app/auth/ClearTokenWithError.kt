/*
 * Removes the stored token, then reports the given AuthorizationException to the callback wrapped
 * in a Failure. If clearToken throws, the callback is never called.
 */
package app.auth

import net.openid.appauth.AuthorizationException
import no.midedex.app.authentication.AuthModule

class ClearTokenWithError(
    authenticator: AuthModule,
    errorHandler: (Failure) -> Unit,
    exception: AuthorizationException
) {
    private val module: AuthModule
    private val callback: (Failure) -> Unit
    private val error: AuthorizationException

    init {
        this.module = authenticator
        this.callback = errorHandler
        this.error = exception
    }

    suspend fun run() {
        module.userAppDataRepository.clearToken()
        callback(Failure(error))
    }
}
