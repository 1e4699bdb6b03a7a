/*
 * Plain value holder for the sending device, app version and operating system.
 */
package no.midedex.chromecast.models

data class DeviceInfo(
    val senderDevice: String,
    val senderDeviceBrand: String,
    val appVersion: String,
    val os: String,
    val osVersion: String
)
