/*
 * Holds device info and the live window and delay that the live-position math uses.
 */
package no.midedex.chromecast

import no.midedex.chromecast.models.DeviceInfo
import no.midedex.utils.Seconds

data class ChromecastSetup internal constructor(
    val deviceInfo: DeviceInfo,
    val liveWindow: Seconds,
    val liveDelay: Seconds
)
