/*
 * Carries one nullable url from JSON and converts it into a TV2PlayProvisioningUrl model.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.customer.TV2PlayProvisioningUrl

@JsonClass(generateAdapter = true)
@Suppress("ClassName")
data class DTOTV2PlayProvisioningUrl(
  val url: String?
): DTOModel<TV2PlayProvisioningUrl>() {
  override val requiredProperties = mapOf(
      "url" to url
  )
  /**
   * A null url throws NullPointerException here.
   */
  override fun toValidResponse() = TV2PlayProvisioningUrl(
      url = url!!
  )
}
