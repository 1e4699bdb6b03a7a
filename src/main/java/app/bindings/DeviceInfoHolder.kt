package app.bindings

import android.os.Build

import no.midedex.app.BuildConfig
import no.midedex.chromecast.models.DeviceInfo

/**
 * Provides a single [DeviceInfo] for the whole process.
 */
object DeviceInfoHolder {
    /** Device information derived from [Build] fields. */
    val deviceInfo = DeviceInfo(Build.BRAND + " " + Build.MODEL, Build.BRAND, BuildConfig.VERSION_NAME, "Android", Build.VERSION.RELEASE)
}
