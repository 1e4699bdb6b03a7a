/*
 * Wraps the single boolean parentPinActive for Moshi to turn into a JSON object.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentPinActiveRequest (
	val parentPinActive: Boolean
)
