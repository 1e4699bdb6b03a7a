package navigation

import androidx.navigation.NavController

/** Moves between the app's pages for composable screens. */
class Navigator(private val navController: NavController) {
    /** Leaves the current page; false when there is no page to go back to. */
    fun back(): Boolean = navController.popBackStack()
}
