/*
 * Callback for cast send results that shows a short failed_to_announce_to_chromecast toast when
 * the result is ERROR. Both branches of the mode switch do the same thing, so every mode value
 * gives the same outcome, and other results show nothing.
 */
package app.player2

import android.content.Context
import android.widget.Toast
import cast.CastSendResult
import no.midedex.app.R

class ErrorToastHandler(
    val context: Context,
    val mode: Int,
) : (CastSendResult) -> Unit {
    override fun invoke(sendResult: CastSendResult) {
        when (mode) {
            0 -> if (sendResult == CastSendResult.ERROR) {
                Toast.makeText(context, R.string.failed_to_announce_to_chromecast, Toast.LENGTH_SHORT).show()
            }
            else -> if (sendResult == CastSendResult.ERROR) {
                Toast.makeText(context, R.string.failed_to_announce_to_chromecast, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
