/*
 * Builds a StrimCustomerInfo from defaults that callers override by named arguments or by copy.
 */
package no.midedex.api.models.customer

data class StrimCustomerInfoBuilder(
    val viaplay: Viaplay? = null,
    val tv2Play: TV2Play? = null,
    val max: ExternalActivation? = null,
    val customer: StrimCustomer = CustomerBuilder().asCustomer(),
    val externalServices: List<ExternalService> = emptyList()
) {
    fun asStrimCustomerInfo(): StrimCustomerInfo {
        return StrimCustomerInfo(viaplay, tv2Play, max, customer, externalServices)
    }
}
