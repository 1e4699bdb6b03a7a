/*
 * Sends analytics to Firebase through the Analytics interface, using one FirebaseAnalytics
 * instance obtained from the given context. Events go out as logEvent calls with their name and
 * bundle. Login and stageTag write user properties that stay on later events until logout clears
 * them.
 */
package no.midedex.analytics

import android.app.Activity
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import no.midedex.analytics.events.ScreenView
import no.midedex.api.models.UserInfo

class FirebaseAnalyticsWrapper(val context: Context) : Analytics {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logCurrentScreen(activity: Activity, currentScreenName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, ScreenView(currentScreenName).bundle())
    }

    override fun track(analyticsEvent: AnalyticsEvent) {
        firebaseAnalytics.logEvent(analyticsEvent.eventName(), analyticsEvent.bundle())
    }

    override fun userLoggedIn(userInfo: UserInfo) {
        with(firebaseAnalytics) {
            setUserId(userInfo.customerIdentifier)
            setUserProperties(userInfo.userProperties)
        }
    }

    override fun stageTag(tags: Map<String, String>) {
        firebaseAnalytics.setUserProperties(tags)
    }

    override fun userLoggedOut() {
        with(firebaseAnalytics) {
            // Only the keys listed by userProps() are reset here; properties set by stageTag under
            // other keys remain.
            setUserId(null)
            clearProps(userProps())
        }
    }
}
