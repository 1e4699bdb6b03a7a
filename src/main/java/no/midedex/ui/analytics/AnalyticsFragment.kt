/*
 * Base fragment that logs each navigation destination change as a Firebase "screen_view" event. It
 * adds itself as its NavController's destination listener in onResume and removes itself in
 * onPause, so events are logged only between those calls.
 */
package no.midedex.ui.analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import app.logging.Logger
import org.koin.android.ext.android.inject
import app.analytics.AnalyticsTracker
import app.analytics.FirebaseEventTracker

open class AnalyticsFragment : Fragment(), NavController.OnDestinationChangedListener {

    private val analyticsHelper: AnalyticsTracker by inject()

    override fun onPause() {
        super.onPause()
        val navController = findNavController()
        navController.removeOnDestinationChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        val navController = findNavController()
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        var sPath = destination.label.toString()
        // The label is trimmed to a screen name: "fragment_home" gives "home", "HomeFragment"
        // gives "Home"; only the prefix is removed when both match.
        if (sPath.startsWith("fragment_")) {
            sPath = sPath.substring(9)
        } else if (sPath.endsWith("Fragment")) {
            sPath = sPath.dropLast(8)
        }
        Logger.debugMessage("Fragment destination: $sPath - arguments: $arguments")
        context?.let {
            // Existing arguments receive screen_name in place and all go with the event.
            val params = arguments ?: Bundle()
            params.putString("screen_name", sPath)
            (analyticsHelper as FirebaseEventTracker).analytics.logEvent("screen_view", params)
        }
    }
}
