/*
 * Carries one nullable status from JSON and converts it into a TV2Play model.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.customer.TV2Play
import no.midedex.api.models.customer.TV2PlayStatus

@JsonClass(generateAdapter = true)
@Suppress("ClassName")
data class DTOTV2Play(
  val status: TV2PlayStatus?
): DTOModel<TV2Play>() {
  override val requiredProperties = mapOf(
      "status" to status
  )
  /**
   * Throws NullPointerException when status is null, which is the same field listed in
   * requiredProperties.
   */
  override fun toValidResponse() = TV2Play(
      status = status!!
  )
}
