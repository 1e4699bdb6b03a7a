/*
 * Supplies the rows of an EPG home-screen widget's list, one row per channel with its logo and up
 * to three programs not yet broadcast. onDataSetChanged fetches the channels with their programs,
 * keeps only those chosen for this widget, and replaces the shared channels list that getCount and
 * getViewAt read. onCreate starts connectivity tracking and launches a background logo download
 * over the filtered channels. When that download reports back, it asks for the widget's list data
 * to be refreshed. onDestroy stops connectivity tracking and cancels the download.
 */
package no.midedex.app.widget.epg

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.Qualifiers
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.widget.downloadProviderLogos
import no.midedex.app.widget.getChannels
import no.midedex.app.widget.getChannelsWithPrograms
import no.midedex.app.widget.loadProviderLogo
import no.midedex.app.widget.notifyWidgetViewDataChanged
import no.midedex.utils.IClock
import no.midedex.utils.asHHMM
import no.midedex.utils.getCompatColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class EpgRemoteViewsFactory(private val context: Context, intent: Intent) :
    KoinComponent,
    RemoteViewsService.RemoteViewsFactory {

    private val connectivityManager: IConnectivityManager by inject()
    private val channelApi = get<ApiWrapper<ChannelApi>>(qualifier = Qualifiers.CHANNEL_API)
    /**
     * Cleared and refilled on each data refresh; positions passed to getViewAt index into this
     * list as it stood after the last refresh.
     */
    private val channels = mutableListOf<TVChannel>()
    private val clock: IClock by inject()
    /**
     * Falls back to INVALID_APPWIDGET_ID when the intent lacks the extra, and that id is then used
     * for the selection lookup in filter.
     */
    private val appWidgetId = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    )
    /**
     * Held so a repeated downloadLogos call or onDestroy can cancel the download still running.
     */
    private var downloadJob: Job? = null
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Lazy, so the colour is resolved only when a program row is first bound.
     */
    private val liveNowTextColor by lazy {
        val colorId = R.color.foreground_primary
        context.getCompatColor(colorId)
    }

    private val defaultTextColor by lazy {
        val colorId = R.color.foreground_secondary
        context.getCompatColor(colorId)
    }

    override fun onCreate() {
        connectivityManager.start()
        downloadLogos()
    }

    override fun onDestroy() {
        connectivityManager.stop()
        downloadJob?.cancel()
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewAt(position: Int): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_epg_item).apply {
            val channel = channels[position]
            setImageViewBitmap(
                R.id.provider_logo,
                loadProviderLogo(context, channel),
            )
            // Show the next three programs that have not yet been broadcast
            channel.titles
                .filterNot { it.hasBeenBroadcasted(clock) }
                .sortedBy { it.broadcastedTime }
                .take(3)
                .let {
                    // With no upcoming titles, only the first name slot gets the placeholder text;
                    // the time slots and the other name slots are left untouched.
                    if (it.isNotEmpty()) {
                        // getOrNull binds null to missing slots. With two upcoming titles, the
                        // third slot gets null text and the default colour.
                        bindProgram(it.getOrNull(0), R.id.program_1_time, R.id.program_1_name)
                        bindProgram(it.getOrNull(1), R.id.program_2_time, R.id.program_2_name)
                        bindProgram(it.getOrNull(2), R.id.program_3_time, R.id.program_3_name)
                    } else {
                        setTextViewText(
                            R.id.program_1_name,
                            context.getString(R.string.epg_unknown_program)
                        )
                    }
                }
            // Carries the tapped channel's id and service name as extras for the row's click.
            val fillIn = Intent().apply {
                this.putExtras(
                    bundleOf(
                        "com.strimmobile.widget.CHANNEL_ID" to channel.channelId,
                        "com.strimmobile.widget.SERVICE_NAME" to channel.serviceName,
                    )
                )
            }
            setOnClickFillInIntent(R.id.widget_epg_row, fillIn)
        }
    }

    private fun RemoteViews.bindProgram(program: Title?, timeId: Int, nameId: Int) {
        // A null program or time sets null text, which blanks the slot.
        setTextViewText(timeId, program?.broadcastedTime?.asHHMM())
        setTextViewText(nameId, program?.displayName)
        setTextColor(
            timeId,
            if (program?.isLiveAsset() == true) liveNowTextColor else defaultTextColor
        )
        setTextColor(
            nameId,
            if (program?.isLiveAsset() == true) liveNowTextColor else defaultTextColor
        )
    }

    override fun getViewTypeCount(): Int = 1

    /**
     * The id is just the position, so an item's id depends on the current list order.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    override fun getCount(): Int {
        return channels.size
    }

    override fun onDataSetChanged() {
        // runBlocking holds the calling thread until the fetch and filter finish, so the list is
        // already replaced when the host next calls getCount and getViewAt.
        runBlocking {
            val channels = filter(context, appWidgetId, getChannelsWithPrograms(channelApi))
            this@EpgRemoteViewsFactory.channels.clear()
            this@EpgRemoteViewsFactory.channels.addAll(channels)
        }
    }

    private fun downloadLogos() {
        downloadJob?.cancel()
        // Runs on the IO dispatcher and fetches channels without programs, since only the channels
        // are needed to fetch logos.
        downloadJob = coroutineScope.launch(Dispatchers.IO) {
            val channels = filter(context, appWidgetId, getChannels(channelApi))
            downloadProviderLogos(context, channels) {
                // Runs as the download callback and asks for this widget's list to be reloaded so
                // the rows are rebound with the downloaded logos.
                notifyWidgetViewDataChanged(context, R.id.active_program_list, appWidgetId)
            }
        }
    }
}
