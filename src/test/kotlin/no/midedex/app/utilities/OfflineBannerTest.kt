package no.midedex.app.utilities

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.strimmobile.R
import java.time.Duration
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.testing.Connected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 1, offline banner: while the connection is lost a snackbar says so (its button opens the
 * internet settings), and it goes away once the connection is back.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineBannerTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bannerShowsWhileOfflineAndGoesWhenTheConnectionIsBack() {
        val connected = MutableLiveData(false)
        startKoin {
            modules(module {
                single<IConnectivityManager> {
                    object : IConnectivityManager by Connected {
                        override fun getState(): LiveData<Boolean> = connected
                    }
                }
            })
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        // The app's theme (MainActivity sets it before onCreate too): the snackbar needs a Material theme.
        activity.setTheme(R.style.Theme_Presentation)
        controller.create()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, DisconnectedSnackbar()).commitNow()
        controller.start().resume()
        settle()

        val message = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(activity.getString(R.string.disconnected_message), message.text.toString())
        activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertEquals("android.settings.panel.action.INTERNET_CONNECTIVITY", shadowOf(activity).nextStartedActivity.action)

        connected.value = false
        connected.value = true
        settle()
        assertNull(activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text))
    }

    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
}
