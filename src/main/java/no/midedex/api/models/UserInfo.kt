package no.midedex.api.models

import no.midedex.analytics.GA_USER_ID
import no.midedex.analytics.IS_IN_TRIAL_PERIOD
import no.midedex.analytics.NEXT_PAYMENT_DATE
import no.midedex.analytics.PENDING_CANCELLATION_DATE
import no.midedex.analytics.SUBSCRIPTION_STATE
import no.midedex.analytics.USER_PRODUCT
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.api.models.customer.Subscription
import no.midedex.api.models.customer.TV2Play
import no.midedex.api.models.customer.TV2PlayConsent
import no.midedex.api.models.customer.Viaplay

/**
 * The signed-in user, read from the access token's claims (customer number, cid, channels and,
 * for MiDeDex, products). The brand decides the subclass. Strim's also carries the partner-service
 * state (Viaplay, TV 2 Play and its consent) and the subscription once the customer info is known.
 */
sealed class UserInfo {
    abstract val cid: String
    abstract val customerNumber: String
    abstract val channels: List<String>

    /** The id analytics and crash reports know the user by. */
    val customerIdentifier: String
        get() = customerNumber

    /** Analytics user properties, keyed by the names in UserPropertiesKt. */
    abstract val userProperties: Map<String, String>

    data class MideDexUserInfo(
        override val cid: String,
        override val customerNumber: String,
        val products: List<String>,
        override val channels: List<String>,
    ) : UserInfo() {
        override val userProperties: Map<String, String>
            get() = mapOf(GA_USER_ID to customerNumber, USER_PRODUCT to products.joinToString(","))

        companion object {
            fun fromToken(cid: String, customerNumber: String, products: List<String>, channels: List<String>) =
                MideDexUserInfo(cid, customerNumber, products, channels)
        }
    }

    data class StrimUserInfo(
        override val cid: String,
        override val customerNumber: String,
        override val channels: List<String>,
        val viaplay: Viaplay? = null,
        val tv2Play: TV2Play? = null,
        val tv2PlayConsent: TV2PlayConsent? = null,
        val subscription: Subscription? = null,
    ) : UserInfo() {
        override val userProperties: Map<String, String>
            get() = buildMap {
                put(GA_USER_ID, customerNumber)
                subscription?.let {
                    put(USER_PRODUCT, it.packageName)
                    put(SUBSCRIPTION_STATE, it.subscriptionState)
                    put(IS_IN_TRIAL_PERIOD, it.isInTrialPeriod.toString())
                    it.nextPaymentDate?.let { date -> put(NEXT_PAYMENT_DATE, date) }
                    it.pendingCancellationDate?.let { date -> put(PENDING_CANCELLATION_DATE, date) }
                }
            }

        /** This user with the customer info's partner services, TV 2 Play consent and subscription. */
        fun withCustomerInfo(info: StrimCustomerInfo) = copy(
            viaplay = info.viaplay,
            tv2Play = info.tv2Play,
            tv2PlayConsent = when (info.customer.tv2PlayConsent) {
                true -> TV2PlayConsent.ACCEPTED
                false -> TV2PlayConsent.DECLINED
                null -> TV2PlayConsent.NOT_SET
            },
            subscription = info.customer.subscription,
        )

        companion object {
            fun fromToken(cid: String, customerNumber: String, channels: List<String>) =
                StrimUserInfo(cid, customerNumber, channels)
        }
    }
}
