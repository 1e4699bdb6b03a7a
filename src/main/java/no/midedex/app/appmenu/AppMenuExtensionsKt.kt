package no.midedex.app.appmenu

import android.view.MenuItem
import androidx.fragment.app.Fragment
import no.midedex.app.R
import no.midedex.ui.utils.navigateSafe
import timber.log.Timber

fun Fragment.navigate(menuItem: MenuItem, selectedItemId: Int?) {
    // Replace the current fragment when pressing bottomNavigationBar items only if the item
    // that is pressed is not currently shown
    val currentFragmentId = menuItem.itemId
    // Reselecting the item already shown gives no action, so no duplicate navigation happens.
    val actionId: Int? = if (selectedItemId != null && currentFragmentId == selectedItemId) {
        null
    } else when (currentFragmentId) {
        R.id.start -> R.id.action_startPage
        R.id.epg -> R.id.action_epgPage
        R.id.search -> R.id.action_searchPage
        R.id.account -> R.id.action_accountPage
        else -> {
            // Unhandled items are only logged; the tap does nothing.
            Timber.w("We've added a menu item to the bottom navigation menu without handling it: ${resources.getResourceName(menuItem.itemId)}")
            null
        }
    }
    actionId?.let {
        navigateSafe(actionId)
    }
}
