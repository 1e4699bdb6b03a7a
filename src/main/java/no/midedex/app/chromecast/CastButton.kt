/*
 * Base fragment for a layout that holds a cast route button. Subclasses decide whether the button
 * is wired to the Cast framework and what happens once a route is chosen. onViewCreated looks up
 * the button and the MediaRouter. onResume registers the route callback with the button's selector
 * and onPause removes it, so choosing a route starts casting only while the fragment is resumed.
 */
package no.midedex.app.chromecast

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastButtonFactory
import no.midedex.app.R
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.models.CastRequestStatus
import org.koin.android.ext.android.inject

abstract class CastButton(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    protected abstract fun isEnabled(): Boolean
    protected abstract fun prepareAndCastVideo()
    val chromecast: Chromecast by inject()

    private lateinit var castButton: MediaRouteButton
    private lateinit var mediaRouter: MediaRouter
    /**
     * Hands a route the user picked to the subclass's prepareAndCastVideo.
     */
    internal val mediaRouteCallback: MediaRouter.Callback =
        object : MediaRouter.Callback() {
            override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
                super.onRouteSelected(router, route, reason)
                prepareAndCastVideo()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        castButton = view.findViewById(R.id.cast_asset_button)

        // When isEnabled is false, the button is found but never set up with the Cast framework,
        // yet the route callback is still registered in onResume.
        if (isEnabled()) CastButtonFactory.setUpMediaRouteButton(requireContext(), castButton)

        mediaRouter = MediaRouter.getInstance(requireContext())
    }

    override fun onResume() {
        // Relies on castButton and mediaRouter from onViewCreated, which a fragment always runs
        // before onResume.
        mediaRouter.addCallback(castButton.routeSelector, mediaRouteCallback)
        super.onResume()
    }

    override fun onPause() {
        mediaRouter.removeCallback(mediaRouteCallback)
        super.onPause()
    }

    fun onCastRequestStatus(status: CastRequestStatus) {
        when (status) {
            CastRequestStatus.ERROR -> {
                // Only ERROR gives feedback. The context is null once the fragment is detached,
                // and then the toast is skipped.
                context?.let { context ->
                    Toast.makeText(
                        context,
                        R.string.chromecast_connection_failure_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> Unit
        }
    }
}
