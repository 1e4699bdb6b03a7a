/*
 * Groups a required customer and external services list with three nullable service entries.
 */
package no.midedex.api.models.customer

data class StrimCustomerInfo(
    val viaplay: Viaplay?,
    val tv2Play: TV2Play?,
    val max: ExternalActivation?,
    val customer: StrimCustomer,
    val externalServices: List<ExternalService>
)
