/*
 * Reports each navigation change to analytics as the current screen name, for fragments that
 * subclass it. The listener is added in onResume and removed in onPause, so only a resumed
 * fragment reports changes. The Analytics instance is fetched from Koin on first use.
 */
package no.midedex.app.analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kotlin.text.startsWith
import no.midedex.analytics.Analytics
import org.koin.android.ext.android.getKoin
import timber.log.Timber

open class AnalyticsFragment : Fragment(), NavController.OnDestinationChangedListener {

    private val analytics: Analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        findNavController().addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        var fragmentName = destination.label.toString()

        // For example, the label "fragment_search" becomes "search"; other labels pass through
        // unchanged, and a null label becomes the text "null".
        if (fragmentName.startsWith("fragment_")) {
            // Remove "fragment_" from the beginning of the string
            fragmentName = fragmentName.substring(9)
        }

        Timber.d("Fragment destination: $fragmentName")

        // Nothing is logged while the fragment is detached from an activity.
        activity?.let { analytics.logCurrentScreen(it, fragmentName) }
    }
}
