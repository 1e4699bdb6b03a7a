/*
 * Carries one non-null pin string, with an adapter generated by Moshi.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinValidRequest (
	val pin: String
)
