/*
 * Handles two kinds of click, chosen by mode: mode 0 completes the widget configuration screen,
 * saving the selected channel ids and returning the widget id, while any other mode runs a wrapped
 * listener and then dismisses the bar that holds it. target and action are untyped and cast per
 * mode, so a mismatched pair fails with ClassCastException.
 */
package app.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.midedex.analytics.Analytics
import no.midedex.analytics.events.WidgetType
import no.midedex.analytics.events.WidgetAdded
import no.midedex.app.widget.ChannelWrapper
import no.midedex.app.widget.notifyWidgetViewDataChanged
import no.midedex.app.R
import no.midedex.app.widget.WidgetConfigActivity

@OptIn(DelicateCoroutinesApi::class)
class ActionClickListener(val target: Any, val mode: Int, val action: Any? = null) : View.OnClickListener {
    override fun onClick(view: View) {
        //Different behaviour depending on what type of click needs to be handled
        when (mode) {
            0 -> {
                val activity = target as WidgetConfigActivity
                val activeChannels = activity.selectedChannels
                val activeWrapped = ArrayList<ChannelWrapper>()
                for (channelWrapper in activeChannels) {
                    if (channelWrapper.selected) {
                        activeWrapped.add(channelWrapper)
                    }
                }
                // Only selected wrappers reach here, so with five channels of which two are
                // selected, this list holds exactly those two channel ids.
                val clonedChannels = ArrayList<Any?>(activeWrapped.size)
                for (channelWrapper in activeWrapped) {
                    clonedChannels.add(channelWrapper.channel.channelId)
                }
                // With nothing selected, the toast is shown and the screen stays open, with
                // nothing saved or returned.
                if (clonedChannels.isEmpty()) {
                    Toast.makeText(activity.applicationContext, R.string.widget_toast_no_channels, Toast.LENGTH_LONG).show()
                } else {
                    // The save is launched in GlobalScope, and the activity finishes without waiting
                    // for it.
                    GlobalScope.launch {
                        saveChannels(activity, clonedChannels)
                    }
                    (activity.analyticsLazy.value as Analytics).track(WidgetAdded(action as WidgetType))
                    val enableIntent = Intent()
                    // The host reads the widget id from this extra, and RESULT_OK tells it that
                    // configuration succeeded.
                    enableIntent.putExtra("appWidgetId", activity.appWidgetId)
                    activity.setResult(Activity.RESULT_OK, enableIntent)
                    // A SHORTCUT action refreshes the widget's shortcut list view, and any other
                    // action refreshes the channels view.
                    val widget = if (action === WidgetType.SHORTCUT) R.id.shortcut_list else R.id.channels
                    notifyWidgetViewDataChanged(activity.applicationContext, widget, activity.appWidgetId)
                    AppWidgetManager.getInstance(activity.applicationContext).updateAppWidgetOptions(activity.appWidgetId, Bundle())
                    activity.finish()
                }
            }
            else -> {
                val host = target as BaseTransientBottomBar<*>
                (action as View.OnClickListener).onClick(view)
                // The wrapped action runs before the bar is dismissed.
                host.dismiss()
            }
        }
    }
}
