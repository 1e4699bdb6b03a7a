package no.midedex.app.widget.epg

import android.content.Context
import no.midedex.api.models.epg.ITVChannel
import no.midedex.app.widget.WidgetStoreRepository

// Keeps only the channels selected for this widget; all channels if none are selected
suspend fun <T : ITVChannel> filter(context: Context, appWidgetId: Int, channels: List<T>): List<T> {
    val channelIds = WidgetStoreRepository(context).channelIds(appWidgetId)
    // An empty selection means no filter, but a selection matching no current channel yields an
    // empty list.
    return if (channelIds.isNotEmpty()) {
        channels.filter { channel -> channel.channelId in channelIds }
    } else {
        channels
    }
}
