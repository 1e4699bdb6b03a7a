package app.analytics

/**
 * Sends analytics events (see [FirebaseEventTracker]).
 */
interface AnalyticsTracker {
    fun logEvent(analyticsEvent: AnalyticsEvent)

    /** Same as [logEvent]; the super cover page sends its events under this name. */
    fun track(analyticsEvent: AnalyticsEvent) = logEvent(analyticsEvent)
}
