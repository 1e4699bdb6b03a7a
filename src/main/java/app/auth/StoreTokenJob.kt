/*
 * Turns a token response into a Token, stores it in the user data repository, and then reports
 * AuthSuccess to the callback.
 */
package app.auth

import app.time.Seconds
import net.openid.appauth.t_2
import no.midedex.api.oauth.Token
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.app.authentication.AuthModule
import java.util.Date

class StoreTokenJob(
    response: t_2,
    authenticator: AuthModule,
    errorHandler: (AuthSuccess) -> Unit
) {
    private val response: t_2
    private val module: AuthModule
    private val callback: (AuthSuccess) -> Unit

    init {
        this.response = response
        this.module = authenticator
        this.callback = errorHandler
    }

    suspend fun run() {
        // Gives the remaining lifetime in whole seconds: response.b minus Date().time, divided by
        // 1000 with truncation. For example, 3,599,500 ms left gives 3599, and an expiry already
        // past gives a negative value.
        val accessTokenExpSeconds: Seconds =
            Seconds((response.b!! - Date().time) / 1000)
        val buf: UserAppDataRepository = module.userAppDataRepository
        // A null access token, expiry or refresh token throws here, before anything is stored, so
        // the callback does not run.
        val newAccessToken: String = response.a!!
        val refrToken: String? = response.d!!
        val idToken: String? = response.c
        val token: Token = Token(
            newAccessToken,
            accessTokenExpSeconds.intSeconds,
            refrToken, idToken
        )
        buf.storeToken(token)
        callback(AuthSuccess)
    }
}
