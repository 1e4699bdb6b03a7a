/*
 * Supplies the item views for a shortcut home-screen widget's collection: one tile per channel
 * assigned to this widget, plus a trailing "+" tile whose click carries ADD_CHANNEL.
 * onDataSetChanged starts a background coroutine that fetches channels and keeps those whose ids
 * the widget store holds for this widget id. It then downloads their provider logos, swaps them
 * into selectedChannels under that list's lock and notifies the widget so the host rereads
 * getCount and getViewAt. getViewAt works on a snapshot of the list, so a concurrent swap cannot
 * change its size mid-render. onCreate and onDestroy pair the connectivity manager's start and
 * stop.
 */
package no.midedex.app.widget.shortcut

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.Qualifiers
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.app.R
import no.midedex.app.widget.WidgetStoreRepository
import no.midedex.app.widget.downloadProviderLogos
import no.midedex.app.widget.getChannels
import no.midedex.app.widget.loadProviderLogo
import no.midedex.app.widget.notifyWidgetViewDataChanged
import no.midedex.utils.getCompatDrawable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

// Extras of the shortcut widget: the provider sets SINGLE_ITEM on the adapter intent; the "+" item's click carries ADD_CHANNEL.
private const val SINGLE_ITEM = "com.strimmobile.widget.shortcut.SINGLE_ITEM"
private const val ADD_CHANNEL = "com.strimmobile.widget.shortcut.ADD"

class ShortcutRemoteViewsFactory(private val context: Context, intent: Intent) : KoinComponent, RemoteViewsService.RemoteViewsFactory {
    private val connectivityManager: IConnectivityManager by inject()
    private val channelApi: ApiWrapper<ChannelApi> = get(Qualifiers.CHANNEL_API)
    private val appWidgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    /**
     * Defaults to true when the extra is absent, which limits the adapter to a single item.
     */
    private val single: Boolean = intent.getBooleanExtra(SINGLE_ITEM, true)
    /**
     * Guarded by its own monitor: the download callback writes it off the main thread while the
     * host's factory calls read it.
     */
    private val selectedChannels = mutableListOf<TVChannelShallow>()

    /**
     * The SupervisorJob keeps one failed refresh from cancelling the scope, so later refreshes can
     * still launch.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun onCreate() {
        connectivityManager.start()
    }

    override fun onDestroy() {
        connectivityManager.stop()
        downloadJob?.cancel()
    }

    override fun getCount(): Int {
        // Example: three selected channels and not single give 4 items, the last being the add
        // tile. In single mode the one item is the add tile while nothing is selected, otherwise
        // the first channel.
        return if (single) 1 else synchronized(selectedChannels) { selectedChannels.size } + 1
    }

    override fun getViewAt(position: Int): RemoteViews {
        val selectedChannels = synchronized(this.selectedChannels) { this.selectedChannels.toList() }
        val itemView = RemoteViews(context.packageName, R.layout.widget_shortcut_item)
        val fillInIntent = Intent()

        // The add tile sits right after the last channel. A position past it, possible if the list
        // shrank after getCount, falls through to a blank tile with an empty fill-in intent.
        val isAddTile = position == selectedChannels.size
        // Cleared up front so a tile that matches neither branch shows no image or text.
        itemView.setImageViewBitmap(R.id.shortcut_image, null)
        itemView.setContentDescription(R.id.shortcut_image, "")
        itemView.setTextViewText(R.id.shortcut_text, "")
        if (isAddTile) {
            itemView.setImageViewResource(R.id.shortcut_image, R.drawable.icon_action_add)
            fillInIntent.putExtras(bundleOf(ADD_CHANNEL to true, AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId))
        } else if (position < selectedChannels.size) {
            val channel = selectedChannels[position]

            // AdaptiveIconDrawable needs API 26. The logo is inset by a quarter on each side so it
            // stays inside the adaptive mask, and with no logo only the background is drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val background = getCompatDrawable(context, R.drawable.icon_foreground)
                val raw = loadProviderLogo(context, channel)
                val foreground = raw?.let { InsetDrawable(BitmapDrawable(context.resources, it), 0.25f) }
                val adaptiveIcon = AdaptiveIconDrawable(background, foreground)

                itemView.setImageViewBitmap(R.id.shortcut_image, adaptiveIcon.toBitmap())
            } else {
                // Older versions show the raw logo bitmap, which may be null.
                itemView.setImageViewBitmap(R.id.shortcut_image, loadProviderLogo(context, channel))
            }

            itemView.setContentDescription(R.id.shortcut_image, channel.serviceName)
            itemView.setTextViewText(R.id.shortcut_text, channel.serviceName)
            fillInIntent.putExtras(bundleOf(
                "com.strimmobile.widget.CHANNEL_ID" to channel.channelId,
                "com.strimmobile.widget.SERVICE_NAME" to channel.serviceName
            ))
        }

        itemView.setOnClickFillInIntent(R.id.shortcut_item, fillInIntent)
        return itemView
    }

    override fun getLoadingView(): Nothing? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    override fun onDataSetChanged() {
        update()
    }

    private var downloadJob: Job? = null

    private fun update() {
        // Cancelling the previous refresh lets only the latest one replace the list.
        downloadJob?.cancel()
        downloadJob = coroutineScope.launch {
            val channels = getChannels(channelApi)
            // An empty fetch keeps the current tiles rather than clearing the widget.
            if (channels.isEmpty()) {
                return@launch
            }

            val widgetStore = no.midedex.app.widget.epg.widgetStore(context)
            val assignedIds = widgetStore.channelIds(appWidgetId)

            // The order follows the fetched list, not the stored ids. Stored ids missing from the
            // fetch are dropped.
            val provided = channels.filter { ch -> assignedIds.contains(ch.channelId) }
            // An unchanged list skips the logo download and the notify. If that notify leads back
            // into onDataSetChanged, this check is what stops the refresh from repeating.
            if (synchronized(selectedChannels) { selectedChannels != provided }) {
                downloadProviderLogos(context, provided) {
                    synchronized(selectedChannels) {
                        selectedChannels.clear()
                        selectedChannels.addAll(provided)
                    }

                    // Sent only after the swap, so the host rereads the new list.
                    notifyWidgetViewDataChanged(context, R.id.widget_shortcut_list, appWidgetId)
                }
            }
        }
    }
}
