/*
 * Groups a customer with nullable TV2Play and max activation details.
 */
package no.midedex.api.models.customer

data class MideDexCustomerInfo(
    val tv2Play: TV2Play?,
    val max: ExternalActivation?,
    val customer: MideDexCustomer
)
