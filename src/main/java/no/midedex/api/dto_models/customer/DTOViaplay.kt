/*
 * Carries three nullable Viaplay fields from JSON and converts them into a Viaplay model.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.customer.Viaplay

@JsonClass(generateAdapter = true)
@Suppress("ClassName")
data class DTOViaplay(
  val activationCode: String?,
  val activated: Boolean?,
  val signupUrl: String?
): DTOModel<Viaplay>() {
  override val requiredProperties = mapOf(
      "activationCode" to activationCode,
      "activated" to activated,
      "signupUrl" to signupUrl
  )
  /**
   * Each field is dereferenced with !!, so a null in any of the three throws NullPointerException.
   * All three are also listed in requiredProperties.
   */
  override fun toValidResponse() = Viaplay(
      activationCode = activationCode!!,
      activated = activated!!,
      signupUrl = signupUrl!!
  )
}
