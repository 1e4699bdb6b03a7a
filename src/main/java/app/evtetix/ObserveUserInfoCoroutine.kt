/*
 * Passes every userInfoState value to a UserInfoCollector bound to this view model, and suspends
 * until its coroutine is cancelled.
 */
package app.evtetix

import androidx.lifecycle.asFlow
import no.midedex.api.IAuthenticator

suspend fun ExternalServiceViewModel.observeUserInfoCoroutine(authenticator: IAuthenticator) {
    val collector = UserInfoCollector(this@observeUserInfoCoroutine)
    authenticator.userInfoState.asFlow().collect { collector.emit(it) }
}
