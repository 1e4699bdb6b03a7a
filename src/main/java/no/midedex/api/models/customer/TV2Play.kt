/*
 * Wraps a TV2PlayStatus as the TV2Play entry of StrimCustomerInfo.
 */
package no.midedex.api.models.customer

data class TV2Play(
    val status: TV2PlayStatus
)
