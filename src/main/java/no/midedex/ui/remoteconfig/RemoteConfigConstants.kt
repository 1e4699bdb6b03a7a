/*
 * Holds the remote config parameter keys used to look up values.
 */
package no.midedex.ui.remoteconfig

object RemoteConfigConstants {
    const val USE_CHANNEL_LOGO_FOR_LIVE_TV_SWIMLANE = "use_channel_logo_for_live_tv_swimlane"
}
