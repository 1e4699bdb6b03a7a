/*
 * Holds the personal details parsed from JSON as nullable strings and converts them to Personalia,
 * requiring all five.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.Personalia

@JsonClass(generateAdapter = true)
data class DTOPersonalia(
  val firstName: String?,
  val lastName: String?,
  val email: String?,
  val phoneNumber: String?,
  val createdDate: String?,
) : DTOModel<Personalia>() {

  /**
   * Lists every field, matching the five !! assertions in toValidResponse.
   */
  override val requiredProperties = mapOf(
    "firstName" to firstName,
    "lastName" to lastName,
    "email" to email,
    "phoneNumber" to phoneNumber,
    "createdDate" to createdDate,
  )

  /**
   * createdDate stays a string here, and no date parsing or format check happens.
   */
  override fun toValidResponse() = Personalia(
    firstName = firstName!!,
    lastName = lastName!!,
    email = email!!,
    phoneNumber = phoneNumber!!,
    createdDate = createdDate!!,
  )

}
