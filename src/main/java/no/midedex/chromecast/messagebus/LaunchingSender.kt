/*
 * Six nullable strings about a sender; any of them may be absent or null in JSON.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LaunchingSender(
    val senderDevice: String?,
    val senderDeviceBrand: String?,
    val appVersion: String?,
    val chromecastDevice: String?,
    val os: String?,
    val osVersion: String?
)
