/*
 * Builds an analytics event from one optional string and an integer kind. The kind picks both the
 * event name and the single bundle key that holds the string. Each public constructor forwards to
 * the private one, reordering its arguments to (type, value). Kinds outside 0 to 6 become a
 * share-click event.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import util.bundle

class ContentEvent private constructor(
    private val type: Int,
    private val value: String?
) : AnalyticsEvent {

    // The flag only tells this overload apart from the one taking a non-null value
    @Suppress("UNUSED_PARAMETER")
    constructor(value: String?, type: Int, flag: Boolean) : this(type, value)

    /**
     * Same as the flagged overload, but it accepts only a non-null value.
     */
    constructor(value: String, type: Int) : this(type, value)

    /**
     * A channel number is stored as its decimal text, so 42 becomes "42". A null channel becomes
     * an empty string, not null.
     */
    constructor(channelId: Int?, type: Int) : this(type, channelId?.toString().orEmpty())

    override val eventName: String
        get() = when (type) {
            ANALYTICS_KIND_ACCEPT_CONTENT_TERMS -> "accept_content_provider_terms"
            ANALYTICS_KIND_FAVORITE_CHANNEL_ADD -> "add_favorite_channel"
            ANALYTICS_KIND_ADD_TO_MY_LIST -> "add_to_my_list"
            ANALYTICS_KIND_LOGIN_FAILED -> "login_fail"
            ANALYTICS_KIND_FAVORITE_CHANNEL_REMOVE -> "remove_favorite_channel"
            ANALYTICS_KIND_REMOVE_FROM_CONTINUE_WATCHING -> "remove_from_continue_watching"
            ANALYTICS_KIND_REMOVE_FROM_MY_LIST -> "remove_from_my_list"
            else -> "user_interaction"
        }

    /**
     * Both favorite-channel kinds write to "channel_id", and all three list kinds write to
     * "asset_title". Any other kind emits fixed share fields, with the value as "link_path".
     */
    override val parameters: Bundle
        get() = when (type) {
            ANALYTICS_KIND_ACCEPT_CONTENT_TERMS -> bundle("service_name" to value)
            ANALYTICS_KIND_FAVORITE_CHANNEL_ADD -> bundle("channel_id" to value)
            ANALYTICS_KIND_ADD_TO_MY_LIST -> bundle("asset_title" to value)
            ANALYTICS_KIND_LOGIN_FAILED -> bundle("error_type" to value)
            ANALYTICS_KIND_FAVORITE_CHANNEL_REMOVE -> bundle("channel_id" to value)
            ANALYTICS_KIND_REMOVE_FROM_CONTINUE_WATCHING -> bundle("asset_title" to value)
            ANALYTICS_KIND_REMOVE_FROM_MY_LIST -> bundle("asset_title" to value)
            else -> bundle(
                "event_group" to "share",
                "event_type" to "click share button",
                "link_path" to value
            )
        }

    companion object {
        const val ANALYTICS_KIND_ACCEPT_CONTENT_TERMS = 0
        const val ANALYTICS_KIND_FAVORITE_CHANNEL_ADD = 1
        const val ANALYTICS_KIND_ADD_TO_MY_LIST = 2
        const val ANALYTICS_KIND_LOGIN_FAILED = 3
        const val ANALYTICS_KIND_FAVORITE_CHANNEL_REMOVE = 4
        const val ANALYTICS_KIND_REMOVE_FROM_CONTINUE_WATCHING = 5
        const val ANALYTICS_KIND_REMOVE_FROM_MY_LIST = 6
    }
}
