/*
 * Sets up a Cast media route button and, while the fragment is resumed, listens for route
 * selection so it can start casting what the local player is playing. onViewCreated wires the
 * button through CastButtonFactory and stores the app-wide MediaRouter. onResume registers the
 * callback with the button's route selector, onPause removes it, and onDestroyView drops both
 * references. Cast results come back through onCastRequestStatus.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import android.widget.Toast
import com.google.android.gms.cast.framework.CastButtonFactory
import no.midedex.app.R
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.models.CastRequestStatus
import no.midedex.player.Playable
import no.midedex.player.Player
import no.midedex.player.PlayerMoment
import no.midedex.utils.Seconds
import org.koin.android.ext.android.inject

class CastAssetButton : Fragment(R.layout.fragment_cast_asset_button) {
    var castContext: MediaRouter? = null
    var mediaRouteButton: MediaRouteButton? = null
    val client: Player by inject()

    /**
     * A picked (non-default) route casts what the local player shows; only titles and channels
     * can be cast.
     */
    val cast = object : MediaRouter.Callback() {
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            if (route.isDefault) return
            when (val playable = player.nowPlaying.value) {
                is Playable.VOD -> {
                    val vod = player.playerMoment.value as? PlayerMoment.VOD
                    // Resume point: the live position when the player moment is VOD, otherwise the
                    // title's saved progress, otherwise null.
                    val time = vod?.currentPosition ?: playable.title.progressSeconds?.let { Seconds(it) }
                    castController.castTitle(playable.title, ::onCastRequestStatus, time)
                }
                is Playable.Live -> castController.castChannel(playable.channel, ::onCastRequestStatus)
                else -> Unit
            }
        }
    }
    val castController: Chromecast by inject()
    val player: Player by lazy { client }

    /**
     * Only ERROR produces feedback, as a short toast. Other statuses are ignored.
     */
    fun onCastRequestStatus(status: CastRequestStatus) {
        // Returns quietly once the fragment is detached, because the toast needs a context.
        val context = context ?: return
        if (status == CastRequestStatus.ERROR) {
            Toast.makeText(context, R.string.cast_device_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        castContext = null
        mediaRouteButton = null
        super.onDestroyView()
    }

    override fun onPause() {
        castContext?.removeCallback(cast)
        super.onPause()
    }

    override fun onResume() {
        // Skipped until onViewCreated has stored the button. Flags 0 registers the callback with
        // no extra discovery flags.
        mediaRouteButton?.routeSelector?.also { brs ->
            castContext?.addCallback(brs, cast, 0)
        }
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<MediaRouteButton>(R.id.media_route_button)!!
        CastButtonFactory.setUpMediaRouteButton(view.context, button)
        mediaRouteButton = button
        // The application context is used, so the router is not tied to this fragment's view.
        castContext = MediaRouter.getInstance(view.context.applicationContext)
    }
}
