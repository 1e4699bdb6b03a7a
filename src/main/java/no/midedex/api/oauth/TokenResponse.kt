/*
 * Holds a token reply in which every field is nullable, and converts it into a Token only when the
 * required fields are present.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass
import app.logging.Logger3

@JsonClass(generateAdapter = true)
data class TokenResponse internal constructor(
    val error: ErrorCode?,
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val id_token: String?,
) {
    /**
     * Relies on !! throwing NullPointerException. For example, a reply with access_token and
     * refresh_token set but expires_in null logs expires_in as missing and returns null. The error
     * field is not consulted.
     */
    fun toToken(): Token? {
        return try {
            Token(
                access_token = access_token!!,
                expires_in = expires_in!!,
                refresh_token = refresh_token!!,
                id_token = id_token,
            )
        } catch (e: NullPointerException) {
            val missingProperties =
                listOf(
                    Pair("access_token", access_token == null),
                    Pair("expires_in", expires_in == null),
                    Pair("refresh_token", refresh_token == null),
                    Pair("id_token", id_token == null),
                ).filter { it.second }.map { it.first }.joinToString(", ")
            Logger3.d(
                "Could not create Token, due to missing fields: $missingProperties"
            )
            null
        }
    }
}
