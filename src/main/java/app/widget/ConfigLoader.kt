package app.widget

import G9.AppScope
import G9.DispatcherHolder
import no.midedex.app.widget.WidgetConfigActivity

// Loads the widget screen's channels on the background dispatcher
internal suspend fun loadConfig(activity: WidgetConfigActivity) {
    // Loading runs on the background dispatcher, so callers on the main thread only suspend.
    AppScope.withContext(DispatcherHolder.background) {
        loadWidgetChannels(activity)
    }
}
