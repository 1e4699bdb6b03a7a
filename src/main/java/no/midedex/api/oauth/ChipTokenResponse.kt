/*
 * Holds a decoded token-endpoint JSON body in which every field is nullable. toToken turns it into
 * a Token only when access_token, expires_in and refresh_token are all present; id_token may stay
 * null.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class ChipTokenResponse(
    val error_uri: String?,
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val id_token: String?,
    val customer_id: String?,
    val first_name: String?,
    val name: String?,
) {
    fun toToken(): Token? {
        try {
            return Token(
                access_token = access_token!!,
                expires_in = expires_in!!,
                refresh_token = refresh_token!!,
                id_token = id_token
            )
        } catch (e: NullPointerException) {
            // The !! checks stop at the first null, so the catch re-checks every field for the
            // log. If only expires_in is missing, the log reads "missing fields: expires_in" and
            // the method returns null. id_token is listed too, so it can appear beside a required
            // field even though it is optional.
            val fields2check: Map<String, Boolean> = mapOf(
                "access_token" to (this.access_token == null),
                "expires_in" to (this.expires_in == null),
                "refresh_token" to (this.refresh_token == null),
                "id_token" to (this.id_token == null),
            )
            val failedFields = fields2check.filterTo(mutableMapOf()) { (_, v) -> v == true }
            val failedFieldNames = failedFields.keys.joinToString()
            Timber.d("Could not create Token, due to missing fields: $failedFieldNames")
        }
        return null
    }
}
