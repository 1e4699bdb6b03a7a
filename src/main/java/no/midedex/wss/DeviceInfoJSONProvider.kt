/*
 * Builds the device description JSON from WSSDeviceInfo, the connectivity manager and the
 * installation id provider; createJSON queries the internet type and the installation id again on
 * each call.
 */
package no.midedex.wss

import org.json.JSONArray
import org.json.JSONObject
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.interceptors.IInstallationIdProvider

class DeviceInfoJSONProvider(
    private val deviceInfo: WSSDeviceInfo,
    private val connectivityManager: IConnectivityManager,
    private val appInstallationIdProvider: IInstallationIdProvider
) {
    private fun getFeatures(): JSONArray {
        // Only the AndroidTV device type advertises the bwtest2 feature; every other type sends an
        // empty array.
        return when (deviceInfo.deviceType) {
            WSSDeviceType.AndroidTV -> JSONArray(
                listOf("bwtest2")
            )
            else -> JSONArray(emptyList<String>())
        }
    }

    fun createJSON(): JSONObject {
        return JSONObject().apply {
            put("app", deviceInfo.appId)
            // The device type is sent by its value property, not its enum name.
            put("deviceType", deviceInfo.deviceType.value)
            put("deviceModel", deviceInfo.deviceModel)
            put("swVersion", deviceInfo.appVersion)
            put("osVersion", deviceInfo.osVersion)
            put("internetType", connectivityManager.getInternetType())
            put("deviceId", appInstallationIdProvider.installationId)
            put("features", getFeatures())
        }
    }
}
