/*
 * Request body carrying a purchase PIN, which may be null.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchasePinRequest(
    val purchasePin: String?
) {
}
