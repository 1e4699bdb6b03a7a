/*
 * Carries the activation flag and URL parsed from JSON and turns them into ExternalActivation,
 * which takes both as non-null.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.ExternalActivation

@JsonClass(generateAdapter = true)
data class DTOExternalActivation(
  val isActivated: Boolean?,
  val activationUrl: String?
) : DTOModel<ExternalActivation>() {

  override val requiredProperties = mapOf(
    "isActivated" to isActivated,
    "activationUrl" to activationUrl
  )

  /**
   * Each !! throws NullPointerException if its field is null.
   */
  override fun toValidResponse() = ExternalActivation(
    isActivated = isActivated!!,
    activationUrl = activationUrl!!,
  )
}
