package app.swimlane

import app.util.scrollToStart

/**
 * Suspends until scrollToStart returns.
 */
suspend fun x.y_2.refreshFocus() {
    scrollToStart()
}
