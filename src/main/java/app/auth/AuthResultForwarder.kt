/*
 * Adapts result callbacks for MobileAuthenticator: each result is cast to ResultData, and its
 * result code and data go to handleActivityResult, tagged by mode.
 */
package app.auth

import no.midedex.app.authentication.MobileAuthenticator
import results.ResultData
import results.ResultListener

class AuthResultForwarder(val authenticator: MobileAuthenticator, val mode: Int) :
  ResultListener {
  override fun onResult(result: Any) {
    when (mode) {
      0 -> {
        val outcome: ResultData = result as ResultData
        authenticator.handleActivityResult(0, outcome.resultCode, outcome.data)
      }

      else -> {
        val outcome: ResultData = result as ResultData
        authenticator.handleActivityResult(1, outcome.resultCode, outcome.data)
      }
    }
  }
}
