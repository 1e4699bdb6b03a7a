/*
 * Holds the purchase PIN settings and the parent PIN flag; only purchasePin may be null.
 */
package no.midedex.api.models.tvod

data class PinSettings (
	val purchasePin: String?,
	val purchasePinActive: Boolean,
	val parentPinActive: Boolean
)
