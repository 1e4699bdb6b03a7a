/*
 * Handles a tap on a swimlane title by checking, in order, whether the user is logged in, whether
 * the title is in the subscription and whether a cast route is selected. The first check that
 * applies decides what happens: a login dialog, a not-in-subscription dialog, casting, or else
 * navigation to the local player. Because of this order, a logged-out user only ever sees the
 * login dialog, never the subscription dialog. The authenticator and the cast service are resolved
 * through Koin `inject()`, which is lazy, so each is looked up on first use.
 */
package no.midedex.app.startpage.swimlanes

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.chromecast.determineIfStartOver
import no.midedex.app.localplayer.LocalPlayer
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.models.CastRequestStatus
import no.midedex.chromecast.routeSelected
import no.midedex.ui.utils.navigateSafe
import no.midedex.utils.asSeconds

import org.koin.core.component.inject

internal object GoToPlayer : SwimlaneClickHandler {
    private val authenticator: MobileAuthenticator by inject()
    private val chromecast: Chromecast by inject()

    override fun onClick(view: View, title: Title) {
        when {

            !authenticator.isAuthenticated() -> {
                // If the title has no origin channel or no service name, the message is formatted
                // with an empty string in its place.
                val serviceName = title.originChannel?.serviceName.orEmpty()
                val messageText = view.context.getString(
                    R.string.swimlane_live_unauthenticated_title,
                    serviceName,
                )
                AlertDialog
                    .Builder(view.context)
                    .setTitle(R.string.account_button_log_in)
                    .setIcon(R.drawable.icon_action_lock_light)
                    .setMessage(messageText)
                    .setNegativeButton(R.string.close) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(R.string.account_button_log_in) { dialog, _ ->
                        val activity = view.findFragment<Fragment>().requireActivity()

                        dialog.dismiss()
                        // The authenticator supplies the intent and request code. Starting the
                        // intent from this activity sends the login result back to that activity.
                        authenticator.authenticate { intent: Intent, requestCode: Int ->
                            activity.startActivityForResult(intent, requestCode)
                        }
                    }.show()
            }

            !title.isInSubscription -> {
                // Linear titles are shown by their provider's name; all other titles use their own
                // display name.
                val displayName = if (title.isLinear) title.providerName() else title.displayName
                val dialogText =
                    view.context.getString(R.string.not_in_subscription_dialog_text, displayName)
                val dialog = AlertDialog.Builder(view.context)
                dialog
                    .setTitle(R.string.not_in_subscription_dialog_header)
                    .setIcon(R.drawable.icon_action_lock_light)
                    .setMessage(dialogText)
                    .setPositiveButton(R.string.close) { d: DialogInterface, _ ->
                        d.dismiss()
                    }.show()
            }

            chromecast.routeSelected() -> {
                // The start-over decision is made in the callback. Starting over sends progress 0;
                // otherwise the title's saved progress is sent, which is null when the title has
                // none.
                determineIfStartOver(view.context, title) { startOver ->
                    chromecast.castTitle(
                        title = title,
                        callback = { onCastRequestStatus(it, view.context) },
                        progressSeconds = if (startOver) 0.asSeconds() else title.progressSeconds?.asSeconds(),
                    )
                }
            }

            else -> {
                view.navigateSafe(
                    R.id.action_startPage_to_localPlayer,
                    LocalPlayer.prepareBundle(title),
                )
            }
        }
    }

    /**
     * The context may be null, and then nothing is shown. Only the ERROR status gives feedback;
     * every other status is ignored.
     */
    private fun onCastRequestStatus(status: CastRequestStatus, context: Context?) {
        if (context != null) {
            if (status == CastRequestStatus.ERROR) {
                Toast
                    .makeText(
                        context,
                        R.string.chromecast_connection_failure_message,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }
}
