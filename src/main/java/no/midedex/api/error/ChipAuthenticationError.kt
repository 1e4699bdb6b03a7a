/*
 * JSON error body for chip authentication; every field is nullable, and it can be thrown because
 * it extends Throwable.
 */
package no.midedex.api.error

import com.squareup.moshi.JsonClass
import no.midedex.api.oauth.ErrorCode

@JsonClass(generateAdapter = true)
data class ChipAuthenticationError(
    val error: ErrorCode?,
    val error_description: String?,
    val disable_method: Boolean?,
) : Throwable()
