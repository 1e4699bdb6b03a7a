/*
 * Fetches channel lists and keeps a private on-disk cache of circle-cropped channel logos for the
 * widget. The two fetch functions run the channel API on the IO dispatcher, log and swallow
 * errors, and return whatever successful data arrived, possibly an empty list.
 * downloadProviderLogos asks Coil to fetch each logo whose cached PNG is missing or a week old,
 * then polls the returned requests until all are done before running the callback. providerLogo
 * names the cache file that both the download success handler and loadProviderLogo use.
 */
package no.midedex.app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.getList
import no.midedex.api.Logo
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.asSeconds
import no.midedex.utils.delay
import timber.log.Timber

const val CHANNEL_ID = "com.strimmobile.widget.CHANNEL_ID"
const val SERVICE_NAME = "com.strimmobile.widget.SERVICE_NAME"
/**
 * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604800000, compared against
 * System.currentTimeMillis().
 */
private const val WEEK_OLD = 604800000

suspend fun getChannelsWithPrograms(
    channelApi: ApiWrapper<ChannelApi>,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
): List<TVChannel> {
    return withContext(dispatcherProvider.io()) {
        val result = mutableListOf<TVChannel>()
        channelApi.getList { getChannelsWithPrograms() }
            .catch { Timber.w(it, "Error") }
            .collect {
                // Statuses other than Success are skipped, and data from every Success emission is
                // appended, so the list can hold several batches or be empty.
                if (it is RequestStatus.Success) {
                    result += it.data
                }
            }
        result
    }
}

suspend fun getChannels(
    channelApi: ApiWrapper<ChannelApi>,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
): List<TVChannelShallow> {
    return withContext(dispatcherProvider.io()) {
        val result = mutableListOf<TVChannelShallow>()
        channelApi.getList { getChannels() }
            .catch { Timber.w(it, "Error") }
            .collect {
                if (it is RequestStatus.Success) {
                    result += it.data
                }
            }
        result
    }
}

/**
 * Tells the widget host that the collection view viewId of appWidgetId has new data, so its
 * adapter reloads.
 */
fun notifyWidgetViewDataChanged(context: Context, viewId: Int, appWidgetId: Int) {
    Timber.d("notifyWidgetViewDataChanged: $appWidgetId")
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, viewId)
}

suspend fun downloadProviderLogos(context: Context, channels: List<ITVChannel>, callback: () -> Unit) {
    val requests = mutableListOf<Disposable>()
    val oneWeekAgo = System.currentTimeMillis() - WEEK_OLD
    channels.forEach { channel ->
        val file = providerLogo(context, channel)
        // A missing file reports lastModified() as 0, so a logo that was never cached is always
        // downloaded.
        if (file.lastModified() < oneWeekAgo) {
            Timber.d("Downloading provider logo ${channel.serviceName} to ${file.absolutePath}}")
            requests += downloadProviderLogo(context, channel)
        }
    }
    // If nothing needed downloading, the callback runs at once without waiting.
    if (requests.isEmpty()) {
        Timber.d("Done")
        callback()
    } else {
        delay(1.asSeconds())
        // Poll once a second until every enqueued download has finished
        while (true) {
            // A Coil Disposable reports isDisposed once its request has completed or been
            // cancelled, so only pending requests stay in the list.
            requests.removeAll { it.isDisposed }
            Timber.d("Awaiting in queue: ${requests.size}")
            if (requests.isEmpty()) {
                break
            }
            delay(1.asSeconds())
        }
        Timber.d("Done")
        callback()
    }
}

fun downloadProviderLogo(
    context: Context,
    channel: ITVChannel
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(channel.getAssetLogo(Logo.LOGO_SVG_SQUARE))
        .transformations(CircleCropTransformation())
        .target(
            onStart = {
            },
            onSuccess = {
                FileOutputStream(providerLogo(context, channel)).use { out ->
                    it.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                Timber.d("Downloaded: ${channel.serviceName}")
            },
            onError = {
            }
        )
        .build()
    return Coil.imageLoader(context).enqueue(request)
}

fun loadProviderLogo(
    context: Context,
    channel: ITVChannel
): Bitmap? {
    val file = providerLogo(context, channel)
    return if (file.exists()) {
        // decodeFile returns null if the file cannot be decoded, so callers must handle null
        // either way.
        BitmapFactory.decodeFile(file.path)
    } else {
        null
    }
}

fun providerLogo(context: Context, channel: ITVChannel): File {
    // Uses the logo URI's last path segment, or the service name with whitespace removed, e.g. "TV
    // 2 Sport" becomes "TV2Sport.png".
    val fileName = channel.getAssetLogo(Logo.LOGO_SVG_SQUARE).lastPathSegment ?: channel.serviceName.filterNot { it.isWhitespace() }
    // getDir creates the private directory if it does not yet exist.
    val path = context.getDir("provider_logos", Context.MODE_PRIVATE)
    return File(path, "$fileName.png")
}
