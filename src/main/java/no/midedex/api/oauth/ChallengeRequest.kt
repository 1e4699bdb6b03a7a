/*
 * Device identity sent in a challenge request, with a helper that parses it from JSON.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ChallengeRequest(
    val serialNumber: String,
    val vendor: String,
    val model: String
) {
    companion object {
        /**
         * A JSON null input yields a NullPointerException through the !! operator.
         */
        fun decodeFromString(json: String): ChallengeRequest {
            return Moshi.Builder().build().adapter(ChallengeRequest::class.java).fromJson(json)!!
        }
    }
}
