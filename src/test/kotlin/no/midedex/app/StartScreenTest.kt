package no.midedex.app

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.strimmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 1: the app starts as the launcher starts it: MainApplication (from the manifest) starts
 * Koin, MainActivity shows the pages' nav host on the splash page and the bottom menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StartScreenTest {
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun mainActivityShowsTheSplashPageAndTheBottomMenu() {
        assertNotNull("Koin is started by the application", GlobalContext.getOrNull())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splashPage, host.navController.currentDestination?.id)
        for (item in listOf(R.id.start, R.id.epg, R.id.search, R.id.account)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(item)?.visibility)
        }
    }
}
