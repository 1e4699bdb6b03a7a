package app.widget

// Removes the saved channel list of each given widget id
internal suspend fun runPreferenceDeletes(widgetPrefs: WidgetPreferenceStorage, widgetIds: IntArray) {
    for (id in widgetIds) {
        // Each delete is committed on its own, and an empty id array changes nothing.
        widgetPrefs.delete(widgetPrefs.getChannelsKey(id)).join()
    }
}
