package app.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.app.widget.ChannelWrapper
import no.midedex.app.widget.WidgetConfigActivity
import no.midedex.app.widget.WidgetStoreRepository
import no.midedex.app.widget.getChannels

// Loads the widget screen's channels on the background dispatcher
internal suspend fun loadConfig(activity: WidgetConfigActivity) {
    // Loading runs on the background dispatcher, so callers on the main thread only suspend.
    withContext(Dispatchers.Default) {
        loadWidgetChannels(activity)
    }
}

/**
 * Fetches the channels, marks the ones already stored for this widget as selected, and fills the
 * grid on the main thread.
 */
internal suspend fun loadWidgetChannels(activity: WidgetConfigActivity) {
    val channels = getChannels(activity.apiWrapper)
    val storedIds = (activity.widgetStoreLazy.value as WidgetStoreRepository).channelIds(activity.appWidgetId)
    withContext(Dispatchers.Main) {
        activity.selectedChannels.clear()
        channels.forEach { channel -> activity.selectedChannels.add(ChannelWrapper(channel, channel.channelId in storedIds)) }
        setupGrid(activity)
    }
}
