/*
 * Holds app and device details as a value type with structural equality.
 */
package no.midedex.wss

data class WSSDeviceInfo(val appId: String, val appVersion: String, val deviceType: WSSDeviceType, val deviceModel: String, val osVersion: String)
