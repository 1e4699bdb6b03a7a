/*
 * Device labels that PlayContent sends under the streaming_device key.
 */
package no.midedex.analytics.events

enum class StreamingDevice(val device: String) {
    MOBILE("mobile"),
    CHROMECAST("chromecast"),
    TV("tv")

}
