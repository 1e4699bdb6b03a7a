package app.startup

import G9.K_2
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.launchdarkly.AppPlatform
import app.launchdarkly.DeviceCategory
import app.launchdarkly.LaunchDarklyInitializer
import app.logging.Logger3
import com.launchdarkly.sdk.android.F_2
import kotlinx.coroutines.launch
import no.midedex.api.models.UserInfo
import no.midedex.app.MainActivity
import no.midedex.app.R

/**
 * Feature flags load in the background while their observers are registered at once, tied to the
 * activity's lifecycle.
 */
class AppStartupInitializer(
    private val activity: MainActivity,
    private val userInfo: UserInfo?,
) {
    suspend fun initialize() {
        val flagsViewModel = activity.featureFlags.value
        val context = activity.application

        val initializer = LaunchDarklyInitializer(
            customerId = userInfo?.customerNumber,
            platform = AppPlatform.AndroidMobile,
            version = F_2.S(),
            model = Build.MODEL,
            deviceType = if (isTablet()) DeviceCategory.Tablet else DeviceCategory.Mobile,
            manufacturer = Build.MANUFACTURER,
            osVersion = Build.VERSION.RELEASE,
            isInternalTest = activity.authenticator.internalTestProvider.isInternalTest(),
            context = context,
            flagsViewModel = flagsViewModel
        )
        // Runs in the view model's scope, so startup does not wait for it
        flagsViewModel.viewModelScope.launch(K_2.a) {
            initializer.initialize()
        }

        // Registered without waiting for the flag load, so values loaded later still reach the
        // activity.
        flagsViewModel.playerType.observe(activity, { playerType ->
            activity.onPlayerTypeChanged(playerType)
        })

        flagsViewModel.securityLevelL3.observe(activity, { securityLevel ->
            activity.onSecurityLevelL3Changed(securityLevel)
        })
    }

    private fun isTablet(): Boolean {
        // Any failure reading the resource logs and falls back to Mobile rather than breaking
        // startup.
        return try {
            activity.applicationContext.resources.getBoolean(R.bool.isTablet)
        } catch (e: Exception) {
            Logger3.error(e, "Failed to get isTablet from resources. Defaulting to false.")
            false
        }
    }
}
