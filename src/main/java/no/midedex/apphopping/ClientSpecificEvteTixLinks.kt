/*
 * Carries per-client external app data: appId opens the Play Store listing, and playbackUri starts
 * playback.
 */
package no.midedex.apphopping

data class ClientSpecificEvteTixLinks(
    val displayName: String,
    val playstoreUri: String,
    val playbackUri: String,
    val appId: String
)
