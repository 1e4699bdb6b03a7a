/*
 * Bottom app menu fragment that follows the current navigation destination and keeps the swimlane
 * selection in step with it. Between onStart and onStop it is a destination listener. Each change
 * stores the destination id in selectedPage, which the Compose menu reads, and for the five menu
 * destinations looks up the matching swimlane by slug and selects it. updateLayout hides this view
 * and the activity's appBar on the service splash page in landscape and shows them otherwise; it
 * runs on start, on each destination change and on configuration changes.
 */
package no.midedex.app.appmenu

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import app.home.isLandscape
import app.home.setComposeContent
import app.swimlane.SwimlaneViewModel
import app.ui.compose2.hide
import app.ui.compose2.show
import app.ui4.isCurrentDestination
import com.launchdarkly.sdk.android.F_2
import menu.ExploreMenuPage
import menu.FriendsMenuPage
import menu.TopMenuPage
import menu.TrendingMenuPage
import menu.YourLibraryMenuPage
import no.midedex.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppMenu : Fragment(), NavController.OnDestinationChangedListener {
    private  val viewModel: SwimlaneViewModel by viewModel()

    /**
     * Compose state read by AppMenuContent; it starts at top until the first destination change
     * replaces it.
     */
    private val selectedPage = mutableIntStateOf(R.id.top)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setComposeContent {
        AppMenuContent(selectedPage) {
        }
    }

    override fun onStart() {
        findNavController().addOnDestinationChangedListener(this)
        updateLayout(resources.configuration)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        F_2.h(view, false, true, 1)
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
        // hide the menu on the splash page in landscape
        updateLayout(resources.configuration)

        selectedPage.intValue = destination.id

        val index = when (destination.id) {
            R.id.top -> TopMenuPage
            R.id.trending -> TrendingMenuPage
            R.id.explore -> ExploreMenuPage
            R.id.friends -> FriendsMenuPage
            R.id.yourLibrary -> YourLibraryMenuPage
            else -> null
        }

        if (index != null) {
            // If findPageBySlug returns null, for example because swimlanes have not loaded yet or
            // no page has that slug, the current selection stays as it is.
            val page = findPageBySlug(index.slug, viewModel.swimlanes.value)
            if (page != null) {
                viewModel.selectedSwimlane.value = page
            }
        }
    }

    /**
     * This runs only when the activity handles the configuration change itself; otherwise the
     * fragment is recreated and onStart applies the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout(newConfig)
    }

    fun updateLayout(newConfig: Configuration) {
        // Example: on serviceSplashPage in landscape both views hide, and rotating to portrait
        // calls this again and shows them; any other destination always shows them.
        if (isCurrentDestination(R.id.serviceSplashPage, this) && newConfig.isLandscape) {
            view?.hide()
            activity?.findViewById<View>(R.id.appBar)?.hide()
        } else {
            view?.show()
            activity?.findViewById<View>(R.id.appBar)?.show()
        }
    }
}
