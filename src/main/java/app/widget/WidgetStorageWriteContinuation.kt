/*
 * Moves stored channel ids from each old widget id to the new id at the same index.
 */
package app.widget

suspend fun WidgetPreferenceStorage.moveChannels(
    widgetIds: IntArray,
    appWidgetIds: IntArray,
) {
    widgetIds.forEachIndexed { index, widgetId ->
        val newWidgetId = appWidgetIds[index]
        moveChannelIds(widgetId, newWidgetId)
    }
}
