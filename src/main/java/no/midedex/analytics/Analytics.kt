package no.midedex.analytics

import android.app.Activity
import no.midedex.api.models.UserInfo

/**
 * Analytics wrapper that is meant to hide all implementations specific to any given
 * vendor (Firebase, Google Analytics, etc).
 *
 */
interface Analytics {

    /**
     * Track an event.
     *
     * @param analyticsEvent an event with an event name and an optional bundle.
     */
    fun track(analyticsEvent: AnalyticsEvent)

    /**
     * Log the current screen.
     */
    fun logCurrentScreen(activity: Activity, currentScreenName: String)

    /**
     * Include user data to every event that is track
     */
    fun userLoggedIn(userInfo: UserInfo)

    /**
     * Counterpart to userLoggedIn. FirebaseAnalyticsWrapper clears the user id and every key from
     * userProps(), so later events carry neither.
     */
    fun userLoggedOut()

    /**
     * Sets user properties that go with every later event (e.g. a large difference from the
     * server's time). Does nothing unless the vendor supports it.
     */
    fun stageTag(tags: Map<String, String>) {}

}
