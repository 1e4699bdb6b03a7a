package no.midedex.app.chromecast

import android.os.Build
import no.midedex.chromecast.models.DeviceInfo

val ChromecastDeviceInfo = DeviceInfo(
    name = Build.BRAND + " " + Build.MODEL,
    manufacturer = Build.BRAND,
    hardwareModelNumber = "v20136000",
    osName = "Android",
    osVersion = Build.VERSION.RELEASE
)
