package no.midedex.api.models.customer

/**
 * Personal information about customer
 */
data class StrimCustomer(
    val id: Int,
    val tv2PlayConsent: Boolean?,
    val personalia: Personalia,
    val subscription: Subscription
)
