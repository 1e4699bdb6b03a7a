/*
 * Holds a token-endpoint reply, which carries either error fields or token fields, and turns a
 * successful reply into a Token. When a required field is absent it logs which fields were missing
 * and returns null.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass
import app.logging.Logger3

@JsonClass(generateAdapter = true)
data class DeviceCodeTokenResponse(
    val error: ErrorCode?,
    val error_description: String?,
    val error_uri: String?,
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val id_token: String?,
) {
    fun toToken(): Token? {
        try {
            return Token(
                this.access_token!!,
                this.expires_in!!,
                this.refresh_token!!,
                this.id_token
            )
        } catch (e: NullPointerException) {
            // Each entry is true when its field is null, and the filter keeps only those. For
            // example, a null access_token and id_token log "access_token, id_token", even though
            // id_token alone does not stop the Token.
            val fields = mapOf(
                "access_token" to (this.access_token == null),
                "expires_in" to (this.expires_in == null),
                "refresh_token" to (this.refresh_token == null),
                "id_token" to (this.id_token == null)
            )
            .filter { it.value }
            Logger3.d("Could not create Token, due to missing fields: ${fields.keys.joinToString(", ")}")

            return null
        }
    }
}
