package no.midedex.wss

import json.JsonArray
import json.JsonObject
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.interceptors.IInstallationIdProvider

class DeviceInfoJSONProvider(
    private val deviceInfo: WSSDeviceInfo,
    private val connectivityManager: IConnectivityManager,
    private val appInstallationIdProvider: IInstallationIdProvider
) {
    /**
     * Only Android TV advertises "bwtest2". Other devices send an empty array rather than omitting
     * the field.
     */
    private fun getFeatures(): JsonArray {
        return when (deviceInfo.getDeviceType()) {
            WSSDeviceType.AndroidTV -> JsonArray(
                listOf("bwtest2")
            )
            else -> JsonArray(emptyList<String>())
        }
    }

    /**
     * These key names are what the receiver reads. Renaming one changes the payload.
     */
    fun createJSON(): JsonObject {
        return JsonObject().apply {
            put(deviceInfo.getAppId(), "app")
            put(deviceInfo.getDeviceType().value, "deviceType")
            put(deviceInfo.getDeviceModel(), "deviceModel")
            put(deviceInfo.getAppVersion(), "swVersion")
            put(deviceInfo.getOsVersion(), "osVersion")
            put(connectivityManager.getInternetType(), "internetType")
            put(appInstallationIdProvider.getInstallationId(), "deviceId")
            put(getFeatures(), "features")
        }
    }
}
