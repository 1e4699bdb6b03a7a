/*
 * Top app bar fragment that fades itself and the activity's mainScreen view in on the six toolbar
 * destinations and out on every other one. It receives navigation changes only between onStart and
 * onStop, registering and unregistering itself on the NavController. On each change it also shows
 * the closed-captions button only on yourLibrary and hides it elsewhere.
 */
package no.midedex.app.appbar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import app.ui.compose2.fadeIn
import app.ui.compose2.fadeOut
import com.google.common.util.concurrent.s_2
import com.launchdarkly.sdk.android.F_2
import no.midedex.app.R

class AppBar : Fragment(R.layout.app_bar), NavController.OnDestinationChangedListener {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val menuButton = MediaRouteLayout.bindMediaRouteLayout(view)
        s_2.Y(menuButton.media)
        menuButton.helpAssistant.setOnClickListener { }
        menuButton.closedCaptions.setOnClickListener { }
        F_2.h(view, true, false, 2)
    }

    override fun onStart() {
        // Adding the listener makes NavController call onDestinationChanged right away with the
        // current destination, if there is one, so visibility is applied on every start.
        findNavController().addOnDestinationChangedListener(this)
        super.onStart()
    }

    override fun onStop() {
        findNavController().removeOnDestinationChangedListener(this)
        super.onStop()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id in toolbarPageIds) {
            view?.fadeIn()
            activity?.findViewById<View?>(R.id.mainScreen)?.fadeIn()
        } else {
            view?.fadeOut()
            activity?.findViewById<View?>(R.id.mainScreen)?.fadeOut()
        }

        // requireView is used because the listener is only registered in onStart, after
        // onViewCreated, and removed in onStop, while the view still exists.
        val menuButton = MediaRouteLayout.bindMediaRouteLayout(requireView())
        menuButton.closedCaptions.visibility =
            if (destination.id == R.id.yourLibrary) View.VISIBLE else View.GONE
    }

    private companion object {
        val toolbarPageIds = listOf(
            R.id.top,
            R.id.trending,
            R.id.friends,
            R.id.yourLibrary,
            R.id.explore,
            R.id.app_search
        )
    }
}
