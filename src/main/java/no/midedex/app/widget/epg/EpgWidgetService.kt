package no.midedex.app.widget.epg

import android.content.Context
import no.midedex.api.models.epg.ITVChannel
import no.midedex.app.widget.WidgetStoreRepository
import org.koin.core.context.GlobalContext

// One store per process: a second DataStore on the same file throws, and filter runs on every refresh.
private var widgetStore: WidgetStoreRepository? = null

// Koin's single is used once Koin runs, so the providers' injected store and this one are the same.
internal fun widgetStore(context: Context): WidgetStoreRepository =
    widgetStore ?: (GlobalContext.getOrNull()?.getOrNull<WidgetStoreRepository>()
        ?: WidgetStoreRepository(context.applicationContext)).also { widgetStore = it }

// Keeps only the channels selected for this widget; all channels if none are selected
suspend fun <T : ITVChannel> filter(context: Context, appWidgetId: Int, channels: List<T>): List<T> {
    val channelIds = widgetStore(context).channelIds(appWidgetId)
    // An empty selection means no filter, but a selection matching no current channel yields an
    // empty list.
    return if (channelIds.isNotEmpty()) {
        channels.filter { channel -> channel.channelId in channelIds }
    } else {
        channels
    }
}
