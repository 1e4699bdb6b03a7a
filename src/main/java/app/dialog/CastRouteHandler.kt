/*
 * Listens to media router events and reacts according to kind, casting target to a different type
 * for each kind. Kind 0 reads an AvailabilityObserver: when a non-default route is selected while
 * Play services are not usable, it shows an error dialog with a resolution button. Kind 1 forwards
 * selections to a CastManager and mirrors connection changes into its route state. Any other kind
 * casts the item currently shown by a CastAssetButton. onRouteChanged acts only for kind 1.
 */
package app.dialog

import androidx.mediarouter.media.MediaRouter
import app.cast.CastManager
import app.cast.CastRouteState
import player.ChannelItem
import player.TitleItem
import app.swimlane.action.DismissClickListener
import app.time.Seconds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import no.midedex.app.R
import no.midedex.app.localplayer.controls.CastAssetButton
import no.midedex.player.PlayerMoment

/**
 * Media route callback shared by several owners:
 * kind 0 shows the Play services availability dialog, kind 1 tracks the cast route state,
 * any other kind casts the asset shown by a [CastAssetButton].
 */
class CastRouteHandler(
    val target: Any,
    val kind: Int
) : MediaRouter.Callback() {
    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, ok: Int) {
        // ok is the selection reason, and only kind 1 forwards it.
        val reason = ok
        when (kind) {
            0 -> {
                // Selecting the default route needs no availability check.
                if (route.isDefault) {
                    return
                }

                target.let { obs ->
                    val observer = obs as AvailabilityObserver

                    val state = observer.status
                    // A missing status or SUPPORTED leaves nothing to resolve.
                    if (state == null || state == AvailabilityStatus.SUPPORTED) {
                        return
                    }

                    // The activity is held through a reference that can be cleared. When it is
                    // gone no dialog is shown, since the builder needs a live context.
                    val context = observer.activityRef.get() ?: return

                    val resultCode = state.resultCode

                    val deviceLabel = context.getString(R.string.device)
                    // Replaces the generic device word in the Play services error text with a
                    // fixed receiver name.
                    val errorString =
                        observer.apiAvailability.getErrorString(resultCode)
                            .replace(deviceLabel, "Chromecast")

                    val builder = MaterialAlertDialogBuilder(context)
                    builder.setTitle(R.string.media_route_controller_device_connecting)
                    builder.setMessage(errorString)
                    // The positive button text follows the status; for example, SERVICE_MISSING
                    // shows the install label. The negative button uses the close label.
                    builder.setPositiveButton(
                        state.getErrorDialogButtonMessage(context),
                        ResolutionClickListener(state, context, observer, resultCode)
                    )
                        .setNegativeButton(R.string.dialog_close, DismissClickListener(1))
                        .show()
                }
            }
            1 -> {
                if (route.isDefault) {
                    return
                }

                target.let { cm ->
                    cm as CastManager

                    // CastManager serves as the coroutine scope here. onRouteSelected runs in a
                    // launched coroutine, and this callback returns without waiting for it.
                    cm.launch {
                        cm.onRouteSelected(reason)
                    }
                }
                return
            }
            else -> {
                target.let { reff ->
                    val dis = reff as CastAssetButton

                    // Reads the item currently shown by the player state. Items other than titles
                    // and channels are ignored.
                    val metadata = dis.argsLazy.value.state.currentItem.value

                    when (metadata) {
                        is TitleItem -> {
                            val moment = dis.argsLazy.value.state.playerMoment
                            val vod = if (moment.value is PlayerMoment.VOD) moment.value as PlayerMoment.VOD else null
                            // The start point is the VOD position when the player is in a VOD
                            // moment, otherwise the title's stored progress wrapped in Seconds. It
                            // is null when neither exists.
                            val time = if (vod != null) {
                                vod.position
                            } else {
                                metadata.title.progressSeconds?.let { Seconds(it) }
                            }

                            dis.routerLazy.value.castAsset(metadata.title, dis::onCastRequestStatus, time, false)
                        }
                        is ChannelItem -> {
                            val castController = dis.routerLazy.value
                            val channel = metadata.channel
                            val moment = dis.argsLazy.value.state.playerMoment
                            val live = if (moment.value is PlayerMoment.Live) moment.value as PlayerMoment.Live else null

                            // Channels pass the live position only when the player is in a Live
                            // moment, and null otherwise.
                            castController.castChannel(channel, dis::onCastRequestStatus, live?.position, false)
                        }
                        else -> Unit
                    }
                }
                return
            }
        }
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        when (kind) {
            1 -> {
                // Reads the selected route rather than the route passed in, so any route change
                // refreshes the state of the current selection.
                val value = router.selectedRoute.connectionState

                // Connecting counts as unselected until the connection completes. A connected
                // default route is the local device, so it is also unselected. Unrecognised states
                // map to UNKNOWN_STATE.
                val routeState = when (value) {
                    MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED -> CastRouteState.ROUTE_UNSELECTED
                    MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING -> CastRouteState.ROUTE_UNSELECTED
                    MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED -> {
                        if (router.selectedRoute.isDefault) CastRouteState.ROUTE_UNSELECTED else CastRouteState.ROUTE_SELECTED
                    }
                    else -> CastRouteState.UNKNOWN_STATE
                }

                val dm = (target as CastManager)
                val stateData = dm.stateHolder.routeState

                // Writes only when the value differs, so observers get no repeated updates.
                if (routeState != stateData.value) {
                    stateData.value = routeState
                }
            }
        }
    }
}
