/*
 * Wraps one required redirect URI string, read and written through Moshi.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SilentSignInResponse(
    val redirectUri: String,
)
