package app.widget

import no.midedex.app.widget.WidgetConfigActivity
import no.midedex.app.widget.WidgetStoreRepository

// Saves the selected channel ids of the widget as a comma separated list
internal suspend fun saveChannels(activity: WidgetConfigActivity, channelIds: ArrayList<Any?>) {
    (activity.widgetStoreLazy.value as WidgetStoreRepository).postChannelIds(
        activity.appWidgetId, channelIds.map { it as Int }
    )
}
