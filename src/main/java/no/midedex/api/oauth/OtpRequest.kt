/*
 * Pairs a client id with a phone number, and Moshi generates its JSON adapter.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpRequest (
    val clientId: String,
    val phoneNumber: String
)
