/*
 * Holds a customer's numeric id, optional consent flag, personalia and subscription.
 */
package no.midedex.api.models.customer

data class Customer(
        val id: Int,
        val tv2PlayConsent: Boolean?,
        val personalia: Personalia,
        val subscription: Subscription
)
