package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import com.google.common.util.concurrent.s_2
import listeners.RouteCallback
import no.midedex.app.R
import org.koin.android.ext.android.inject
import player.CastController
import player.Player
import player.PlayerClient

class CastAssetButton : Fragment(R.layout.fragment_cast_asset_button) {
    var castContext: MediaRouter? = null
    var mediaRouteButton: MediaRouteButton? = null
    val client: PlayerClient by inject()
    val cast = RouteCallback(this, 2)
    val castController: CastController by inject()
    val player: Player by lazy { client.player }

    override fun onDestroyView() {
        // Cleared so this fragment does not keep views from a destroyed layout.
        castContext = null
        mediaRouteButton = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pairs with the add in onResume, so the callback is registered only while the fragment is
        // resumed.
        castContext?.removeCallback(cast)
        super.onPause()
    }

    override fun onResume() {
        // Nothing is registered until onViewCreated has set the button and router, or if the
        // button has no route selector.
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
        s_2.Y(button)
        mediaRouteButton = button
        // Uses the application context, so the router does not hold the activity.
        castContext = MediaRouter.getInstance(view.context.applicationContext)
    }
}
