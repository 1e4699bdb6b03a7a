/*
 * Wraps the customer number parsed from JSON and converts it to MideDexCustomer, which needs it
 * non-null.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.MideDexCustomer

@JsonClass(generateAdapter = true)
data class DTOMideDexCustomer(
  val customerNumber: Int?
) : DTOModel<MideDexCustomer>() {

  override val requiredProperties = mapOf(
    "customerNumber" to customerNumber
  )

  /**
   * Throws NullPointerException when the number was missing or null.
   */
  override fun toValidResponse() = MideDexCustomer(
    customerNumber = customerNumber!!
  )

}
