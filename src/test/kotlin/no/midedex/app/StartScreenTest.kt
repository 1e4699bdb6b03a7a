package no.midedex.app

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.strimmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 1: the app starts as the launcher starts it: MainApplication (from the manifest) starts
 * Koin, MainActivity shows the pages' nav host on the splash page and the bottom menu. Skipped
 * while MainActivity or MainApplication is not in the build yet (they are looked up by name).
 */
@RunWith(RobolectricTestRunner::class)
class StartScreenTest {
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun mainActivityShowsTheSplashPageAndTheBottomMenu() {
        val activityClass = runCatching { Class.forName("no.midedex.app.MainActivity") }.getOrNull()
        assumeTrue("MainActivity is not in the build yet", activityClass != null)
        assumeTrue(
            "MainApplication is not the manifest's application yet",
            RuntimeEnvironment.getApplication().javaClass.name == "no.midedex.app.MainApplication",
        )
        assertNotNull("Koin is started by the application", GlobalContext.getOrNull())

        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(activityClass as Class<out Activity>).setup().get() as FragmentActivity

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splashPage, host.navController.currentDestination?.id)
        for (item in listOf(R.id.start, R.id.epg, R.id.search, R.id.account)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(item)?.visibility)
        }
    }
}
