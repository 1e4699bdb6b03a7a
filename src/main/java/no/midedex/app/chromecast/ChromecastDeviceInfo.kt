/*
 * Sender details for the cast library, built once from the phone's Build brand, model and Android
 * release.
 */
package no.midedex.app.chromecast

import android.os.Build
import no.midedex.chromecast.models.DeviceInfo

val ChromecastDeviceInfo = DeviceInfo(
    senderDevice = Build.BRAND + " " + Build.MODEL,
    senderDeviceBrand = Build.BRAND,
    appVersion = "v20136000",
    os = "Android",
    osVersion = Build.VERSION.RELEASE
)
