/*
 * Builds the device diagnostics report off the main thread. It then passes the report, along with
 * save and close actions, to a b_2 builder, and finally invokes onDone.
 */
package app.account

import F5.b_2
import app.swimlane.action.DismissClickListener
import android.content.Context
import ui.compose.content.WatchPromptCallback
import app.home.DialogActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.app.R
import no.midedex.app.authentication.MobileAuthenticator
import app.time.CoroutineScopeProvider

class ReportDialogAction(
    private val reportProvider: CoroutineScopeProvider,
    private val context: Context,
    private val onDone: WatchPromptCallback,
    private val authenticator: MobileAuthenticator,
    private val extraInfo: String
) {

    suspend fun show() {
        // DeviceInfoReport may run a shell command and query codecs and DRM, so it is built on the
        // IO dispatcher, and execution resumes on the caller's context.
        val deviceInfo = withContext(Dispatchers.IO) {
            DeviceInfoReport(context, authenticator, extraInfo).build()
        }
        val builder = b_2(context)
        builder.g(R.string.report_problem)
        builder.a.f = deviceInfo
        builder.d(R.string.save, DialogActionListener(context, 2, deviceInfo))
            .b(R.string.close, DismissClickListener(7))
            .a()

        // This is reached only after the builder chain returns, so an exception from the report or
        // the builder propagates and skips it.
        onDone.invoke()

    }
}
