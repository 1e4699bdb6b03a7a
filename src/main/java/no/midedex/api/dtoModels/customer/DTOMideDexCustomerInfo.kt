/*
 * Holds the parsed tv2Play, max and customer parts of a customer-info payload and maps them onto
 * MideDexCustomerInfo, where only customer is listed as required.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.MideDexCustomerInfo

@JsonClass(generateAdapter = true)
data class DTOMideDexCustomerInfo(
    val tv2Play: DTOTV2Play?,
    val max: DTOExternalActivation?,
    val customer: DTOMideDexCustomer?
) : DTOModel<MideDexCustomerInfo>() {
    override val requiredProperties: Map<String, DTOMideDexCustomer?> = mapOf(
        "customer" to customer
    )

    /**
     * Throws NullPointerException if customer or its response is null; an absent tv2Play or max
     * simply becomes null in the result.
     */
    override fun toValidResponse(): MideDexCustomerInfo = MideDexCustomerInfo(
        tv2Play = tv2Play?.response,
        max = max?.response,
        customer = customer!!.response!!
    )
}
