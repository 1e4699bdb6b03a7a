package no.midedex.app.widget

import no.midedex.testing.idleUntil
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.Analytics
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.Qualifiers
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.epg.DTOTVChannelLinks
import no.midedex.api.dtoModels.epg.DTOTVChannelShallow
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.app.R
import no.midedex.app.widget.shortcut.ShortcutRemoteViewsFactory
import no.midedex.app.widget.shortcut.ShortcutWidgetProvider
import no.midedex.testing.Connected
import no.midedex.testing.fake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 19: the widget set-up screen lists the channels, the user picks some and confirms; the
 * picks are stored for that widget (what the widget's list is filtered by) and the host gets OK.
 * The shortcut widget's "+" tile opens this screen.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetConfigActivityTest {
    private fun channel(id: Int, name: String) = DTOTVChannelShallow(
        id, null, name, null, null, true, false, false, DTOTracking("$id", name),
        DTOTVChannelLinks(null, null, DTOResourceLink("https://img.example/logo/$id"), null, null),
    )

    private val channelApi: ChannelApi = fake { name, _ ->
        when (name) {
            "getChannels" -> listOf(channel(1, "NRK1"), channel(2, "TV2"), channel(3, "TVNorge"))
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val events = mutableListOf<AnalyticsEvent>()
    private val analytics: Analytics = fake { name, args ->
        if (name == "track") events += args[0] as AnalyticsEvent
        Unit
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickedChannelsAreStoredForTheWidgetOnConfirm() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        startKoin {
            modules(module {
                single<Analytics> { analytics }
                single<IConnectivityManager> { Connected }
                single { WidgetStoreRepository(context) }
                single(Qualifiers.CHANNEL_API) { ApiWrapper("ChannelApiWrapper", channelApi, Connected) }
            })
        }
        val intent = Intent(context, WidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
            .putExtra("WIDGET.CONFIG.EXTRA_MULTI_SELECT", true)
        val activity = Robolectric.buildActivity(WidgetConfigActivity::class.java, intent).setup().get()

        val grid = activity.findViewById<GridView>(R.id.program_grid)!!
        idleUntil(10_000) { grid.adapter?.count == 3 }
        // Taps on the first and the last channel logo of the grid.
        for (position in listOf(0, 2)) {
            grid.adapter.getView(position, null, grid).findViewById<ImageView>(R.id.shortcut_image)!!.performClick()
        }
        activity.findViewById<Button>(R.id.setup_button)!!.performClick()

        val store = GlobalContext.get().get<WidgetStoreRepository>()
        idleUntil(10_000) { runBlocking { store.channelIds(5) }.isNotEmpty() }
        assertEquals(listOf(1, 3), runBlocking { store.channelIds(5) })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("add_widget"), events.map { it.eventName() })
    }

    @Test
    fun shortcutWidgetsAddTileOpensThisScreen() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        startKoin { modules(module { single(Qualifiers.CHANNEL_API) { ApiWrapper("ChannelApiWrapper", channelApi, Connected) } }) }
        // With no channel picked, the only tile is "+"; the host sends the provider's click template filled in with its extras.
        val tile = ShortcutRemoteViewsFactory(context, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9)).getViewAt(0)
        fun field(o: Any, name: String): Any? = generateSequence<Class<*>>(o.javaClass) { it.superclass }
            .firstNotNullOfOrNull { runCatching { it.getDeclaredField(name) }.getOrNull() }?.apply { isAccessible = true }?.get(o)
        val fillIn = (field(tile, "mActions") as List<*>).firstNotNullOf { action -> field(action!!, "mResponse")?.let { field(it, "mFillIntent") as Intent? } }
        ShortcutWidgetProvider().onReceive(context, Intent("com.strimmobile.widget.shortcut.CLICK").putExtras(fillIn))
        assertEquals(WidgetConfigActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }
}
