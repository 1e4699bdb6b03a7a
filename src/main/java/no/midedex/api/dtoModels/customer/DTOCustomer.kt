/*
 * Holds customer JSON fields as nullable values and converts them into a Customer, which needs id,
 * personalia and subscription to be present.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.Customer
import no.midedex.api.models.customer.Personalia
import no.midedex.api.models.customer.Subscription

@JsonClass(generateAdapter = true)
data class DTOCustomer(
    val id: Int?,
    val tv2PlayConsent: Boolean?,
    val personalia: DTOPersonalia?,
    val subscription: DTOSubscription?,
) : DTOModel<Customer>() {
    /**
     * tv2PlayConsent is left out because Customer accepts it as null.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
        "id" to id,
        "personalia" to personalia,
        "subscription" to subscription
    )

    /**
     * Throws if id, either nested object, or its response is null.
     */
    override fun toValidResponse() =
        Customer(
            id = id!!,
            tv2PlayConsent = tv2PlayConsent,
            personalia = personalia?.response!!,
            subscription = subscription?.response!!,
        )
}
