/*
 * Supplies default customer fields (id 1 and empty personalia) and turns them into a
 * StrimCustomer.
 */
package no.midedex.api.models.customer

data class CustomerBuilder(
    val id: Int = 1,
    val tv2PlayConsent: Boolean? = null,
    val personalia: Personalia = PersonaliaBuilder().asPersonalia(),
    val subscription: Subscription = SubscriptionBuilder().asSubscription()
) {
    fun asCustomer() = StrimCustomer(id, tv2PlayConsent, personalia, subscription)
}
