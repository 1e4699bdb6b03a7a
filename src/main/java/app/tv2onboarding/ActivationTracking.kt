package app.tv2onboarding

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.analytics2.InstallState
import app.analytics2.NavigationSource
import app.analytics2.ServiceActivatedEvent
import app.analytics2.WidgetEvent
import app.evtetix.EvteTixInfo
import app.logging.Logger3
import org.koin.android.ext.android.inject

/*
 * Activation tracking of the onboarding dialogs (the same functions stand in app/ui4/ScreenHelpers.kt,
 * which is not in the build).
 */

/** Tracks that the activation page of [externalService] was shown. Nothing is tracked without a service. */
fun Fragment.trackActivation(activationSource: NavigationSource, externalService: EvteTixInfo?) {
    if (externalService != null) {
        val analyticsTracker = inject<AnalyticsTracker>().value
        val providerId = externalService.provider.providerId
        if (providerId != null) {
            analyticsTracker.logEvent(WidgetEvent(providerId, activationSource))
        } else {
            Logger3.log("Tried to track ${WidgetEvent::class.java.simpleName} for provider with null providerId.")
        }
    }
}

/** Tracks that [externalService] was activated, with whether its app is installed. */
fun Fragment.trackInstalledActivation(activationSource: NavigationSource, externalService: EvteTixInfo?) {
    if (externalService != null) {
        val analyticsTracker = inject<AnalyticsTracker>().value
        val installState = try {
            requireContext().packageManager.getPackageInfo(externalService.androidAppId, 0)
            InstallState.INSTALLED
        } catch (e: PackageManager.NameNotFoundException) {
            InstallState.NOT_INSTALLED
        }
        val providerId = externalService.provider.providerId
        if (providerId != null) {
            analyticsTracker.logEvent(ServiceActivatedEvent(installState, providerId, activationSource))
        } else {
            Logger3.log("Tried to track ${ServiceActivatedEvent::class.java.simpleName} for provider with null providerId.")
        }
    }
}
