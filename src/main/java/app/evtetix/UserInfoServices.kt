package app.evtetix

import no.midedex.api.models.ExternalServiceStatus
import no.midedex.api.models.UserInfo
import no.midedex.api.models.customer.TV2PlayConsent
import no.midedex.api.models.customer.TV2PlayStatus

/*
 * The partner-service state a signed-in user's info carries (only the Strim brand has any): a
 * service missing from it is not in the user's subscription.
 */

fun UserInfo.getViaplayStatus(): ExternalServiceStatus {
    val viaplay = (this as? UserInfo.StrimUserInfo)?.viaplay ?: return ExternalServiceStatus.NOT_IN_SUBSCRIPTION
    return if (viaplay.activated) ExternalServiceStatus.ACTIVATED else ExternalServiceStatus.NOT_ACTIVATED
}

fun UserInfo.getTv2PlayStatus(): ExternalServiceStatus {
    val tv2Play = (this as? UserInfo.StrimUserInfo)?.tv2Play ?: return ExternalServiceStatus.NOT_IN_SUBSCRIPTION
    return if (tv2Play.status == TV2PlayStatus.COMPLETED) ExternalServiceStatus.ACTIVATED else ExternalServiceStatus.NOT_ACTIVATED
}

/** The user info holds no Max service state, so Max is never part of the subscription. */
fun UserInfo.getMaxStatus(): ExternalServiceStatus = ExternalServiceStatus.NOT_IN_SUBSCRIPTION

fun UserInfo.hasAccessToExternalServices(): Boolean =
    listOf(getViaplayStatus(), getTv2PlayStatus(), getMaxStatus()).any { it != ExternalServiceStatus.NOT_IN_SUBSCRIPTION }

/** How many services of the subscription still wait for activation. */
fun UserInfo.externalServicesToActivate(): Int =
    listOf(getViaplayStatus(), getTv2PlayStatus(), getMaxStatus()).count { it == ExternalServiceStatus.NOT_ACTIVATED }

/** Null when the user has not answered the TV 2 Play consent question. */
fun UserInfo.StrimUserInfo.getTv2PlayConsent(): Boolean? = when (tv2PlayConsent) {
    TV2PlayConsent.ACCEPTED -> true
    TV2PlayConsent.DECLINED, TV2PlayConsent.NOT_ENABLED -> false
    TV2PlayConsent.NOT_SET, null -> null
}
