package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.analytics.FirebaseEventTracker
import app.analytics2.AccessSource
import app.analytics2.StreamOrWidgetEvent
import app.dialog.ClickRouter
import app.utils.notifyWidgetDataChanged
import G9.AppScope
import no.midedex.app.R
import no.midedex.app.widget.WidgetConfigActivity
import progress.ProgressHost
import progress.StateHost

class ActionClickListener(val target: Any, val mode: Int, val action: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        //Different behaviour depending on what type of click needs to be handled
        when (mode) {
            // Mode 0 confirms the widget setup: only selected channels are kept, and their ids are
            // saved in grid order.
            0 -> {
                val activity = target as WidgetConfigActivity
                val activeChannels = activity.selectedChannels
                val activeWrapped = ArrayList<ChannelWrapper>()
                for (channelWrapper in activeChannels) {
                    if (channelWrapper.selected) {
                        activeWrapped.add(channelWrapper)
                    }
                }
                val clonedChannels = ArrayList<Any?>(activeWrapped.size)
                for (channelWrapper in activeWrapped) {
                    clonedChannels.add(channelWrapper.channel.channelId)
                }
                // When no channel is selected, a toast is shown and the screen stays open without
                // setting a result.
                if (clonedChannels.isEmpty()) {
                    Toast.makeText(activity.applicationContext, R.string.widget_toast_no_channels, Toast.LENGTH_LONG).show()
                } else {
                    // The save is launched in AppScope, and the activity finishes without waiting
                    // for it.
                    AppScope.launch {
                        saveChannels(activity, clonedChannels)
                    }
                    (activity.settingsLazy.value as AnalyticsTracker as FirebaseEventTracker).logEvent(StreamOrWidgetEvent(action as AccessSource))
                    val enableIntent = Intent()
                    // The widget id goes back under the standard appWidgetId extra, which the
                    // widget host reads from a configuration result.
                    enableIntent.putExtra("appWidgetId", activity.appWidgetId)
                    activity.setResult(Activity.RESULT_OK, enableIntent)
                    // The widget passed on depends on whether the screen was opened from a
                    // shortcut.
                    val widget = if (action === AccessSource.SHORTCUT) 2131362506 else 2131361990
                    notifyWidgetDataChanged(activity.applicationContext, widget, activity.appWidgetId)
                    AppWidgetManager.getInstance(activity.applicationContext).updateAppWidgetOptions(activity.appWidgetId, Bundle())
                    activity.finish()
                }
            }
            else -> {
                // In other modes the click is forwarded to the router first, and only then is the
                // host's state set to 1.
                val host: StateHost = target as ProgressHost
                (action as ClickRouter).onClick(view)
                host.setState(1)
            }
        }
    }
}
