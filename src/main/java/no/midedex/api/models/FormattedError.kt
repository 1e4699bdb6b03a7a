/*
 * Error payload with four required fields, parsed and written by the generated
 * FormattedErrorJsonAdapter.
 */
package no.midedex.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormattedError(
    val errorId: Int,
    val errorCode: String,
    val errorMessage: String,
    val errorReference: String,
)
