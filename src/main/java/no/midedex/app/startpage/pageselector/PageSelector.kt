/*
 * Fades its view in and out as navigation moves to or away from the start page, and picks a page
 * to show once the page list loads. It listens for destination changes only between onResume and
 * onPause. State is shared with other fragments through the activity-scoped StartPageViewModel.
 */
package no.midedex.app.startpage.pageselector

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.PageShallow
import no.midedex.app.R
import no.midedex.ui.startpage.StartPageViewModel
import no.midedex.ui.view.fadeIn
import no.midedex.ui.view.fadeOut
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PageSelector : Fragment(R.layout.page_selector), NavController.OnDestinationChangedListener {

    private val startPageViewModel: StartPageViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        startPageViewModel.pages.observe(viewLifecycleOwner, { status ->
            if (status is RequestStatus.Success && status.data.isNotEmpty()) {
                // Shown on the start page only (pages may load while another page is in front).
                if (findNavController().currentDestination?.id == R.id.startPage) view.fadeIn()
                // This runs on every non-empty success, so switchPage is called again even when a
                // page is already selected.
                switchToSelectedPageAction(status.data)
            }
        })
    }

    private fun switchToSelectedPageAction(pages: List<PageShallow>) {
        // An existing selection wins. Otherwise the page with the lowest order is used: for orders
        // 3, 1 and 2, the page with order 1 is picked. The caller has already rejected an empty
        // list.
        val selectedPage = startPageViewModel.selectedPage.value ?: pages.minByOrNull { it.order }
        selectedPage?.let {
            startPageViewModel.switchPage(it)
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // On the start page the view only reappears if a page is selected; otherwise the pages
        // observer fades it in after loading.
        if (destination.id == R.id.startPage) {
            if (startPageViewModel.selectedPage.value != null) {
                view?.fadeIn()
            }
        } else {
            // Leaving the start page collapses the expanded selector before hiding. The view? call
            // tolerates a missing view.
            startPageViewModel.hideExpandedSelector()
            view?.fadeOut()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering only while resumed means destination changes made while paused are not seen
        // here.
        findNavController().addOnDestinationChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Removal mirrors onResume, so the controller never holds more than one registration of
        // this fragment.
        findNavController().removeOnDestinationChangedListener(this)
    }
}
