package no.midedex.app.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import contentservice.ContentServer
import kotlinx.coroutines.runBlocking
import no.midedex.app.MainActivity
import no.midedex.app.MainApplication
import no.midedex.app.R
import no.midedex.app.widget.epg.EpgWidgetProvider
import no.midedex.app.widget.epg.EpgWidgetService
import no.midedex.app.widget.shortcut.ShortcutWidgetProvider
import no.midedex.app.widget.shortcut.ShortcutWidgetService
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 19, as the home screen runs it against the content-service stand-in: a widget id bound to the
 * provider, the config activity started with it, channels picked, APPWIDGET_UPDATE; the widget's list
 * then comes from its RemoteViewsService. A shortcut widget on Sportskanalen and a guide widget on
 * Kanal En and Filmkanalen show each channel's own logo (the stand-in draws it in the channel's
 * colour); a tap on the shortcut, through the widget's click template, opens the channel in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetConfigActivityTest {
    private val content = ContentServer().start().apply { serveTheApp() }
    private val context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)

    @get:Rule
    val stopped = stopsAfterTest(content)

    /** A private member: what a host reads of RemoteViews, and the host stand-in's record of them (no public API gives either). */
    private fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOfOrNull { runCatching { it.getDeclaredField(name) }.getOrNull() }?.apply { isAccessible = true }?.get(this)

    private fun RemoteViews.action(name: String): Any = (field("mActions") as List<*>).firstNotNullOf { it!!.field(name) }

    /** What the provider last gave the host for widget [id]. */
    private fun widgetViews(id: Int) = (shadowOf(manager).field("widgetInfos") as Map<*, *>)[id]!!.field("lastRemoteViews") as RemoteViews

    /** Adds widget [id] of [provider] as a home screen does, picks [channels] in its config activity; the factory of its list. */
    private fun add(id: Int, provider: Class<out AppWidgetProvider>, service: Class<out RemoteViewsService>, vararg channels: String): RemoteViewsService.RemoteViewsFactory {
        shadowOf(manager).addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = ComponentName(context, provider) })
        // The framework hands a manifest receiver's broadcasts to a new instance of it.
        fun broadcast(intent: Intent) = provider.getDeclaredConstructor().newInstance().onReceive(context, intent)
        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        val config = Robolectric.buildActivity(WidgetConfigActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        val grid = config.findViewById<GridView>(R.id.program_grid)
        idleUntil { grid.adapter?.count == 3 }
        for (name in channels) {
            val position = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as ChannelWrapper).channel.serviceName == name }
            grid.adapter.getView(position, null, grid).findViewById<ImageView>(R.id.shortcut_image).performClick()
        }
        config.findViewById<Button>(R.id.setup_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        val store = GlobalContext.get().get<WidgetStoreRepository>()
        idleUntil { runBlocking { store.channelIds(id) }.size == channels.size }

        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // The host binds the widget's RemoteViewsService with the adapter intent its views name.
        return Robolectric.setupService(service).onGetViewFactory(widgetViews(id).action("mIntent") as Intent)
            .apply { onCreate(); onDataSetChanged() }
    }

    private fun RemoteViews.shown() = apply(context, FrameLayout(context))

    private fun RemoteViews.logoColour(logo: Int): Int? = ((shown().findViewById<ImageView>(logo).drawable as? BitmapDrawable)?.bitmap)
        ?.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun widgetsShowTheirPickedChannelsWithTheirOwnLogosAndOpenThem() {
        val shortcut = add(1, ShortcutWidgetProvider::class.java, ShortcutWidgetService::class.java, "Sportskanalen")
        val guide = add(2, EpgWidgetProvider::class.java, EpgWidgetService::class.java, "Kanal En", "Filmkanalen")

        idleUntil { shortcut.getViewAt(0).logoColour(R.id.shortcut_image) == Color.parseColor("#065F46") }
        assertEquals(Color.parseColor("#065F46"), shortcut.getViewAt(0).logoColour(R.id.shortcut_image))
        assertEquals("Sportskanalen", shortcut.getViewAt(0).shown().findViewById<TextView>(R.id.shortcut_text).text.toString())
        idleUntil { guide.getViewAt(1).logoColour(R.id.provider_logo) != null }
        assertEquals(2, guide.count)
        assertEquals(listOf("#1E3A8A", "#7C2D12").map(Color::parseColor), (0..1).map { guide.getViewAt(it).logoColour(R.id.provider_logo) })

        // A tap on the tile: the host fills the widget's click template with the tile's fill-in intent.
        val template = widgetViews(1).action("mPendingIntentTemplate") as PendingIntent
        template.send(context, 0, shortcut.getViewAt(0).action("mResponse").field("mFillIntent") as Intent)
        shadowOf(context.mainLooper).idle()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(2, started.getIntExtra(CHANNEL_ID, 0))
    }
}
