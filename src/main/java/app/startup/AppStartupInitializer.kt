/*
 * Starts feature-flag setup for the main activity and wires flag changes back into it. It builds a
 * LaunchDarklyInitializer from the user and device, launches it on the IO dispatcher, and then at
 * once registers two LiveData observers on the same view model, so they are attached before the
 * flags finish loading. Calling initialize again would launch a second setup and add two more
 * observers.
 */
package app.startup

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.launchdarkly.AppPlatform
import app.launchdarkly.DeviceCategory
import app.launchdarkly.LaunchDarklyInitializer
import app.logging.Logger3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.midedex.api.models.UserInfo
import no.midedex.app.BuildConfig
import no.midedex.app.MainActivity
import no.midedex.app.R

class AppStartupInitializer(
    private val activity: MainActivity,
    private val userInfo: UserInfo?,
) {
    suspend fun initialize() {
        val flagsViewModel = activity.featureFlags.value
        val context = activity.application

        // customerId is null when userInfo is null.
        val initializer = LaunchDarklyInitializer(
            customerId = userInfo?.customerNumber,
            requestClient = AppPlatform.AndroidMobile,
            requestClientVersion = BuildConfig.VERSION_NAME,
            deviceModel = Build.MODEL,
            deviceType = if (isTablet()) DeviceCategory.Tablet else DeviceCategory.Mobile,
            manufacturer = Build.MANUFACTURER,
            osVersion = Build.VERSION.RELEASE,
            // Internal testers are sent as employees, everyone else as customers.
            isRegistered = !activity.authenticator.internalTestProvider.isInternalTest(),
            application = context,
            viewModel = flagsViewModel
        )
        // Runs in the view model's scope, so startup does not wait for it
        flagsViewModel.viewModelScope.launch(Dispatchers.IO) {
            initializer.initialize(this)
        }

        // The observers are bound to the activity's lifecycle, so callbacks arrive only while it
        // is started and stop once it is destroyed.
        flagsViewModel.playerType.observe(activity, { playerType ->
            activity.onPlayerTypeChanged(playerType)
        })

        flagsViewModel.securityLevelL3.observe(activity, { securityLevel ->
            activity.onSecurityLevelL3Changed(securityLevel)
        })
    }

    /**
     * Any error reading the resource is logged and treated as a phone, so the device type falls
     * back to Mobile.
     */
    private fun isTablet(): Boolean {
        return try {
            activity.applicationContext.resources.getBoolean(R.bool.isTablet)
        } catch (e: Exception) {
            Logger3.error(e, "Failed to get isTablet from resources. Defaulting to false.")
            false
        }
    }
}
