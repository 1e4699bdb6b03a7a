/*
 * Holds one subscription's state, package name and trial flag, plus nullable payment, cancellation
 * and content-access values.
 */
package no.midedex.api.models.customer

data class Subscription(
    val subscriptionState: String,
    val packageName: String,
    val isInTrialPeriod: Boolean,
    val nextPaymentDate: String?,
    val pendingCancellationDate: String?,
    val grantsContentAccess: Boolean?,
)
