/*
 * Holds a customer record exactly as parsed from JSON, with every field nullable, and turns it
 * into the StrimCustomerInfo model. requiredProperties names customerId as the required key.
 * toValidResponse converts each nested DTO through its response property and forces customerId to
 * be non-null.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.customer.Consents
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.api.models.customer.Subscription
import no.midedex.api.models.customer.TV2Play
import no.midedex.api.models.customer.TV2PlayConsent
import no.midedex.api.models.customer.Viaplay

@JsonClass(generateAdapter = true)
data class DTOStrimCustomerInfo(
    val viaplay: DTOViaplay?,
    val tv2Play: DTOTV2Play?,
    val customerId: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val subscription: DTOSubscription?,
    val isInTrialPeriod: Boolean?,
    val consents: DTOConsents?,
    val tv2PlayConsent: TV2PlayConsent?,
    val phoneNumber: String?
): DTOModel<StrimCustomerInfo>() {
    /**
     * Pairs each required JSON key with its parsed value. customerId is the only entry.
     */
    override val requiredProperties: Map<String, String?> = mapOf(
        "customerId" to customerId
    )

    override fun toValidResponse(): StrimCustomerInfo {
        // A null nested DTO stays null; a present one is replaced by the model from its response.
        val viaplay1: Viaplay? = viaplay?.response
        val play: TV2Play? = tv2Play?.response
        val subscription1: Subscription? = subscription?.response
        val consents1: Consents? = consents?.response
        // customerId!! throws NullPointerException when the ID is null, so this call is valid only
        // once the ID is known to be present. tv2PlayConsent is already a model type and is passed
        // through unchanged.
        return StrimCustomerInfo(
            viaplay = viaplay1,
            tv2Play = play,
            customerId = customerId!!,
            email = email,
            firstName = firstName,
            lastName = lastName,
            subscription = subscription1,
            isInTrialPeriod = isInTrialPeriod,
            consents = consents1,
            tv2PlayConsent = tv2PlayConsent,
            phoneNumber = phoneNumber
        )
    }
}
