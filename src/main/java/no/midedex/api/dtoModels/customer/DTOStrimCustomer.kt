/*
 * Holds a parsed customer record and maps it to StrimCustomer; id, personalia and subscription are
 * listed as required, while tv2PlayConsent stays optional.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.StrimCustomer

@JsonClass(generateAdapter = true)
data class DTOStrimCustomer(
    val id: Int?,
    val tv2PlayConsent: Boolean?,
    val personalia: DTOPersonalia?,
    val subscription: DTOSubscription?
) : DTOModel<StrimCustomer>() {
    override val requiredProperties: Map<String, Any?> = mapOf(
        "id" to id,
        "personalia" to personalia,
        "subscription" to subscription
    )

    /**
     * personalia?.response!! throws when either personalia or its response is null; tv2PlayConsent
     * passes through unchanged, null included.
     */
    override fun toValidResponse(): StrimCustomer = StrimCustomer(
        id = id!!,
        tv2PlayConsent = tv2PlayConsent,
        personalia = personalia?.response!!,
        subscription = subscription?.response!!
    )
}
