/*
 * Holds the app version, brand and stream monitor key as one immutable value.
 */
package no.midedex.exoplayer

data class ExoPlayerSetup(
    val appVersion: String,
    val brand: String,
    val streamMonitorKey: String,
)
