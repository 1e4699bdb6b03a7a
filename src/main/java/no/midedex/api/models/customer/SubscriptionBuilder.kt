/*
 * Builds a Subscription from defaults of empty strings, null dates and both flags true.
 */
package no.midedex.api.models.customer

data class SubscriptionBuilder(
    val subscriptionState: String = "",
    val packageName: String = "",
    val nextPaymentDate: String? = null,
    val pendingCancellationDate: String? = null,
    val grantsContentAccess: Boolean = true,
    val isInTrialPeriod: Boolean = true
) {
    fun asSubscription(): Subscription {
        // Arguments are passed by position, so isInTrialPeriod must stay third to match
        // Subscription's parameter order.
        return Subscription(
            subscriptionState,
            packageName,
            isInTrialPeriod,
            nextPaymentDate,
            pendingCancellationDate,
            grantsContentAccess
        )
    }
}
