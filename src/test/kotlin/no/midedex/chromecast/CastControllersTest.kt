package no.midedex.chromecast

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import no.midedex.analytics.Analytics
import no.midedex.api.ApiWrapper
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.models.title.TitleBuilder
import no.midedex.app.R
import no.midedex.chromecast.models.CastConnectionState
import no.midedex.chromecast.models.CastPlayerState
import no.midedex.chromecast.models.CastUIState
import no.midedex.chromecast.models.DeviceInfo
import no.midedex.chromecast.models.Playable
import no.midedex.chromecast.utils.CastSdkHelper
import no.midedex.testing.Connected
import no.midedex.testing.fake
import no.midedex.utils.IClock
import no.midedex.utils.asSeconds
import no.midedex.utils.preference_storage.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 13: once a cast device is connected the mini controller of the main layout shows what is
 * cast; its expand button opens the expanded controller, and back collapses it to the mini one.
 */
@RunWith(RobolectricTestRunner::class)
class CastControllersTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun connectedCastShowsTheMiniControllerWhichExpandsAndCollapses() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = ChromecastViewModel()
        val chromecast = Chromecast(
            CastSdkHelper(context), viewModel, fake<IClock> { _, _ -> 0L },
            fake<IAppSessionIdProvider> { _, _ -> "sid" }, fake<Analytics> { _, _ -> Unit },
            fake<IAuthenticator> { name, _ -> throw UnsupportedOperationException(name) },
            SettingsRepository(context), ChromecastSetup(DeviceInfo("phone", "brand", "1", "android", "15"), 7200.asSeconds(), 30.asSeconds()),
            ChromecastRepository(ApiWrapper("AbsoluteApiWrapper", fake { name, _ -> throw UnsupportedOperationException(name) }, Connected)),
        )
        startKoin { modules(module { single { chromecast } }) }
        // The session's own lifecycle owner (MainActivity in the app); not a Context, so no
        // media-route callback is registered with the (absent) cast framework.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        chromecast.onCreate(owner)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme the manifest gives MainActivity (the media-route button needs an opaque background).
        activity.setTheme(R.style.Theme_Presentation)
        activity.setContentView(R.layout.activity_main)
        idle()
        val mini = activity.findViewById<View>(R.id.mini_controller)!!.let { (it as android.view.ViewGroup).getChildAt(0) }
        assertEquals(View.GONE, mini.visibility)

        viewModel.setCastConnectionState(CastConnectionState.CONNECTED)
        viewModel.setCastPlayerState(CastPlayerState.PLAYING)
        viewModel.setNowPlayingStatus(RequestStatus.Success(Playable.VOD(TitleBuilder(id = "t1", name = "Film").asTitle())))
        idle()
        assertEquals(CastUIState.MINIFIED, viewModel.getCastUIState().value)
        assertEquals(View.VISIBLE, mini.visibility)
        assertEquals("Film", mini.findViewById<TextView>(R.id.mini_controller_title)!!.text.toString())

        mini.findViewById<View>(R.id.expand_controller)!!.performClick()
        idle()
        assertEquals(CastUIState.EXPANDED, viewModel.getCastUIState().value)
        assertEquals(View.GONE, mini.visibility)
        val expanded = (activity.findViewById<View>(R.id.expanded_controller) as android.view.ViewGroup).getChildAt(0)
        assertEquals(View.VISIBLE, expanded.visibility)
        assertEquals("Film", expanded.findViewById<TextView>(R.id.asset_title)!!.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(CastUIState.MINIFIED, viewModel.getCastUIState().value)
        assertEquals(View.VISIBLE, mini.visibility)
    }
}
