/*
 * Attaches a new ShortcutAdapter over the activity's selectedChannels, with the activity's onClick
 * as the row callback, keeps it in stateHolder, and sets the grid to 4 columns in portrait and 6
 * otherwise.
 */
package app.widget

import android.content.res.Configuration
import android.widget.GridView
import no.midedex.app.widget.WidgetConfigActivity
import no.midedex.app.widget.ShortcutAdapter

/**
 * Fills the channel grid and sets its column count by orientation
 */
internal suspend fun setupGrid(activity: WidgetConfigActivity) {
    val adaptor = ShortcutAdapter(
        activity.applicationContext,
        activity.selectedChannels,
        activity::onClick
    )
    activity.stateHolder = adaptor
    (activity.binding.grid as GridView).adapter = adaptor

    (activity.binding.grid as GridView).numColumns = if (activity.applicationContext.getResources().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 4 else 6
}
