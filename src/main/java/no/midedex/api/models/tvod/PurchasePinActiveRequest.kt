/*
 * Request body holding a single required flag, purchasePinActive.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchasePinActiveRequest(
    val purchasePinActive: Boolean
) {
}
