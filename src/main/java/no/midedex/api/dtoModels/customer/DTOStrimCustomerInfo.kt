/*
 * Holds the parsed customer-info payload, with its optional viaplay, tv2Play and max activations,
 * and maps it to StrimCustomerInfo, where customer and externalServices must be present.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.StrimCustomerInfo

@JsonClass(generateAdapter = true)
data class DTOStrimCustomerInfo(
    val viaplay: DTOViaplay?,
    val tv2Play: DTOTV2Play?,
    val max: DTOExternalActivation?,
    val customer: DTOStrimCustomer?,
    val externalServices: List<DTOExternalService>?
) : DTOModel<StrimCustomerInfo>() {
    override val requiredProperties: Map<String, Any?> = mapOf(
        "customer" to customer,
        "externalServices" to externalServices
    )

    /**
     * Services whose response is null are dropped: three entries with one null response yield a
     * list of two, and an empty list stays empty.
     */
    override fun toValidResponse(): StrimCustomerInfo = StrimCustomerInfo(
        viaplay = viaplay?.response,
        tv2Play = tv2Play?.response,
        max = max?.response,
        customer = customer!!.response!!,
        externalServices = externalServices!!.mapNotNull { it.response }
    )
}
