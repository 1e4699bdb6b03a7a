package app.launchdarkly

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.time.PlayerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 23: feature flags load at start-up for the user; without values from the service every flag
 * keeps its default.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
    @Test
    fun flagsKeepTheirDefaults() {
        val flags = FeatureFlagViewModel()
        LaunchDarklyInitializer(
            customerId = null,
            requestClient = AppPlatform.AndroidMobile,
            requestClientVersion = "2.1.16",
            deviceModel = "Pixel 8",
            deviceType = DeviceCategory.Mobile,
            manufacturer = "Google",
            osVersion = "14",
            isRegistered = false,
            application = ApplicationProvider.getApplicationContext<Application>(),
            viewModel = flags,
        ).initialize(CoroutineScope(Dispatchers.Unconfined))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PlayerType.Default, flags.playerType.value)
        assertEquals(false, flags.securityLevelL3.value)
        assertEquals("", flags.testingFlag.value)
    }
}
