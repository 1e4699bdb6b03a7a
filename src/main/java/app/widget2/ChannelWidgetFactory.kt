/*
 * Supplies the cells of an app widget collection: one cell per favourite channel stored for this
 * widget id, followed by an add cell. onDataSetChanged launches a background refresh that fetches
 * channels, keeps the favourites, downloads their logos and merges them into items. getViewAt
 * builds each cell from a locked snapshot of items. Every read and write of items and
 * refreshGeneration holds the items lock, and the generation number makes logo callbacks from
 * older refreshes drop their results. onCreate starts the connectivity manager, and onDestroy
 * stops it and cancels all work in scope.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.support.v4.media.session.u_2
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.R
import app.channels.db.ComposeHelpers
import app.icons.ShortcutIconDrawables
import app.security.ScreenComponents
import app.utils.downloadProviderLogos
import app.utils.fetchOnIoDispatcher
import app.utils.loadChannelLogo
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import no.midedex.api.ApiWrapper
import no.midedex.api.Qualifiers
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.epg.TVChannelShallow

internal class ChannelWidgetFactory(
    private val context: Context,
    intent: Intent
) : ClockProvider, RemoteViewsService.RemoteViewsFactory {

    private val appWidgetId = intent.getIntExtra(
        "appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID
    )

    /**
     * When the extra is absent this defaults to true, which pins getCount to 1.
     */
    private val singleItem = intent.getBooleanExtra("com.strimmobile.widget.shortcut.SINGLE_ITEM", true)

    private val items: MutableList<TVChannelShallow> = mutableListOf()

    private val connectivityManager: Lazy<IConnectivityManager> = lazy {
        ifetcher.createConnectivityManager(this, context)
    }
    private val apiWrapper: Lazy<ApiWrapper> = Qualifiers.CHANNEL_API.let { qualifier ->
        lazy {
            ifetcher.createApiWrapper(this, context, qualifier)
        }
    }

    private val favorites = lazy {
        ifetcher.createFavoritesStorage(this, context)
    }

    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineName(ChannelWidgetFactory::class.java.name)
    )

    private var refreshJob: Job? = null

    /**
     * Incremented on each refresh. A logo callback applies its list only if its generation is
     * still the latest.
     */
    private var refreshGeneration = 0

    override fun getSessionToken(): u_2? = UiUtils.getKoinInstance()

    /**
     * Otherwise there is one cell per item plus the add cell, so 3 favourites give 4 cells.
     */
    override fun getCount() = if (singleItem) 1 else synchronized(items) { items.size } + 1

    override fun getItemId(position: Int) = position.toLong()

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.item_channel)
        val extras = Intent()
        val current = synchronized(items) { items.toList() }
        // The add cell sits right after the last channel. With 2 items, position 2 is the add
        // cell; with no items, position 0 is.
        var addItem = position == current.size

        // These blank defaults stay for a position past the end, as when items shrank after
        // getCount, which gives an empty cell with an empty fill-in intent.
        views.setImageViewBitmap(R.id.shortcut_image, null)
        views.setContentDescription(R.id.shortcut_image, "")
        views.setTextViewText(R.id.shortcut_label, "")

        if (addItem) {
            views.setImageViewResource(R.id.shortcut_image, R.drawable.ic_add_fav_24_black)
            extras.putExtras(ScreenComponents.toBundle(
                Pair("com.strimmobile.widget.shortcut.ADD", true),
                Pair("appWidgetId", appWidgetId)
            ))
        } else if (position < current.size) {
            val channel = current[position]
            // From API 26 the logo, which may be null, is inset, layered on the shortcut
            // background and rasterised. Older versions show the raw logo bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val linearLayer = context.getDrawable(R.drawable.shortcut_background)
                val logo = context.loadChannelLogo(channel)
                val logoDrawable = logo?.let {
                    BitmapDrawable(context.resources, it)
                }

                val adaptiveDrawable = ShortcutIconDrawables.inset(logoDrawable)
                ShortcutIconDrawables.prepare()

                val layered = ShortcutIconDrawables.combine(linearLayer, adaptiveDrawable)
                views.setImageViewBitmap(R.id.shortcut_image, ComposeHelpers.drawableToBitmap(layered))
            } else {
                val logo = context.loadChannelLogo(channel)
                views.setImageViewBitmap(R.id.shortcut_image, logo)
            }

            views.setContentDescription(R.id.shortcut_image, channel.serviceName)
            views.setTextViewText(R.id.shortcut_label, channel.serviceName)

            extras.putExtras(ScreenComponents.toBundle(
                Pair("com.strimmobile.widget.CHANNEL_ID", channel.channelId),
                Pair("com.strimmobile.widget.SERVICE_NAME", channel.serviceName),
            ))
        }

        // The platform merges these extras into the collection's pending-intent template when the
        // cell container is tapped.
        views.setOnClickFillInIntent(R.id.shortcut_image_container, extras)
        return views
    }

    override fun getViewTypeCount() = 1

    override fun hasStableIds() = true

    override fun onCreate() {
        connectivityManager.value.start()
    }

    override fun onDataSetChanged() {
        // The generation is bumped under the lock, so a logo callback from the cancelled run,
        // checking it under the same lock, sees that it is stale.
        refreshJob?.cancel()
        val generation = synchronized(items) { ++refreshGeneration }
        refreshJob = scope.launch {
            val channels = apiWrapper.value.fetchOnIoDispatcher()
            // A failed or empty fetch leaves the current items untouched.
            if (channels.isNullOrEmpty()) {
                return@launch
            }

            val favoriteIds = favorites.value.readChannelIds(appWidgetId)
            val favoriteChannels = channels.filter {
                favoriteIds.contains(it.channelId)
            }

            // Skips the logo download when items already equal the favourites list element by
            // element, in order.
            if (synchronized(items) { items != favoriteChannels }) {
                context.downloadProviderLogos(favoriteChannels, scope) { result ->
                    result.onSuccess {
                        synchronized(items) {
                            if (generation != refreshGeneration) return@synchronized
                            // Drops items whose channelId is no longer among the favourites.
                            val iterator = items.iterator()
                            while (iterator.hasNext()) {
                                val channel = iterator.next()
                                if (favoriteChannels.none { favorite -> favorite.channelId == channel.channelId }) {
                                    iterator.remove()
                                }
                            }

                            // Replaces matches in place and appends new channels, so the list is
                            // not reordered. For example, items [A, B, C] with favourites [C, D,
                            // A] become [A, C, D].
                            favoriteChannels.forEach { channel ->
                                val found = items.indexOfFirst { old ->
                                    old.channelId == channel.channelId
                                }
                                if (found > -1) {
                                    items[found] = channel
                                } else {
                                    items.add(channel)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        connectivityManager.value.stop()
        refreshJob?.cancel()
        // Cancelling the scope ends the refresh coroutine and any other work launched in it.
        scope.cancel()
    }
}
