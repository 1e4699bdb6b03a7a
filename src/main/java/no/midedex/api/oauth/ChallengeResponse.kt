/*
 * Response body holding the challenge string, which is required and non-null.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeResponse(
    val challenge: String
) {
}
