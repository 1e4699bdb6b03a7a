/*
 * Holds the device-code reply. Every field is non-null, so its adapter rejects any body that lacks
 * a field.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceCodeResponse(
    val device_code: String,
    val user_code: String,
    val verification_uri: String,
    val verification_uri_complete: String,
    val expires_in: Int,
    val interval: Int,
)
