package app.widget

import no.midedex.app.widget.WidgetConfigActivity

// Saves the selected channel ids of the widget as a comma separated list
internal suspend fun saveChannels(activity: WidgetConfigActivity, channelIds: ArrayList<Any?>) {
    (activity.analyticsLazy.value as WidgetPreferenceStorage).edit(
        WidgetPreferenceStorage.channelsKey(
            activity.appWidgetId
        ), channelIds.joinToString(",")
    ).commit()
}
