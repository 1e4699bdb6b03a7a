/*
 * Names the user-property keys the app sets, and lists them so they can be cleared on logout.
 */
@file:JvmName("UserPropertiesKt")

package no.midedex.analytics

const val GA_USER_ID = "gaUserId"
const val USER_PRODUCT = "userProduct"
const val FUTURE_PACKAGE_ID = "futurePackageId"
const val NEXT_PAYMENT_DATE = "nextPaymentDate"
const val PENDING_CANCELLATION_DATE = "pendingCancellationDate"
const val SUBSCRIPTION_STATE = "subscriptionState"
const val IS_IN_TRIAL_PERIOD = "isInTrialPeriod"

/**
 * Returns a new seven-key list on each call; a key added above but left out here is not cleared by
 * userLoggedOut.
 */
fun userProps(): List<String> {
    return listOf(
        GA_USER_ID,
        USER_PRODUCT,
        FUTURE_PACKAGE_ID,
        NEXT_PAYMENT_DATE,
        PENDING_CANCELLATION_DATE,
        SUBSCRIPTION_STATE,
        IS_IN_TRIAL_PERIOD
    )
}
