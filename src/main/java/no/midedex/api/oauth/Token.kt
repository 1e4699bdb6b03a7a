/*
 * Complete token set in which only id_token may be null.
 */
package no.midedex.api.oauth

data class Token(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val id_token: String?,
)
