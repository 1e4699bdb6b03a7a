/*
 * Suspending LazyListState extension that only delegates to scrollToStart.
 */
package app.swimlane

import app.ui.scroll.scrollToStart

suspend fun androidx.compose.foundation.lazy.LazyListState.refreshFocus() {
    scrollToStart()
}
