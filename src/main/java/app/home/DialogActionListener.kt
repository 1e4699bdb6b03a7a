/*
 * Handles a dialog button click by switching on kind, casting context and payload to whatever that
 * kind needs: kind 0 opens network settings, kind 1 opens another app package, kind 2 copies a
 * message to the clipboard, and any other kind seeks the local player and posts player events. A
 * cast that does not fit the kind throws ClassCastException.
 */
package app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import app.launch.openAppPackage
import app.time.Seconds
import app.util.ClickHandler
import no.midedex.app.R
import no.midedex.app.localplayer.LocalPlayer
import player.BasePlayerController
import player.Idle
import player.OnTvNow
import player.VodSeekEvent

class DialogActionListener(
    @JvmField val context: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                (context as Context).openNetworkSettings()
                (payload as ClickCallback?)?.onClicked()
                // Kinds 0 to 2 dismiss with !!, so a null dialog throws after the action has
                // already run.
                dialog!!.dismiss()
            }
            1 -> {
                val app = context as Context
                app.openAppPackage("com.tvappmobile")
                (payload as ClickHandler).onClicked()
                dialog!!.dismiss()
            }
            2 -> {
                val context = context as Context
                val messageWithoutBaseUrl = payload as String
                val clipboard: ClipboardManager? = context.getSystemService(
                    ClipboardManager::class.java)
                // Without a clipboard service nothing is copied, but the dialog is still
                // dismissed.
                if (clipboard != null) {
                    val appName = context.getString(R.string.login_error_app_name, "TvApp")
                    val clip = ClipData.newPlainText(appName, messageWithoutBaseUrl)
                    clipboard.setPrimaryClip(clip)
                }
                dialog!!.dismiss()
            }
            else -> {
                context as LocalPlayer
                (context.playerController as BasePlayerController).postEvent(VodSeekEvent(payload as Seconds))
                (context.playerController as BasePlayerController).postEvent(OnTvNow)
                (context.playerController as BasePlayerController).state.postEvent(Idle)
                // Only this branch tolerates a null dialog.
                dialog?.dismiss()
            }
        }
    }
}
