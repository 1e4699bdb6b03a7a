/*
 * Removes the stored token from the module's user data repository, then reports AuthCancelled to
 * the callback, which runs only after clearing returns.
 */
package app.auth

import no.midedex.app.authentication.AuthModule

class ClearTokenJob(authenticator: AuthModule, errorHandler: CancelCallback) {
    private val module: AuthModule
    private val onDone: CancelCallback

    init {
        this.module = authenticator
        this.onDone = errorHandler
    }

    suspend fun run() {
        module.userAppDataRepository.clearToken()
        onDone(AuthCancelled)
    }
}
