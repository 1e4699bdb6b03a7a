/*
 * Holds device info together with a live window and live delay, both in seconds.
 */
package app.cast

import app.model.DeviceInfo
import app.time.Seconds

data class ChromecastSetup(
    val deviceInfo: DeviceInfo,
    val liveWindow: Seconds,
    val liveDelay: Seconds,
)
