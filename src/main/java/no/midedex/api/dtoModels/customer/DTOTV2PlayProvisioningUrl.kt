/*
 * Holds the url read from JSON and converts it to TV2PlayProvisioningUrl, listing url as required
 * and asserting it non-null with !!.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.TV2PlayProvisioningUrl

@JsonClass(generateAdapter = true)
public data class DTOTV2PlayProvisioningUrl(
  val url: String?,
) : DTOModel<TV2PlayProvisioningUrl>() {

  override val requiredProperties = mapOf(
    "url" to url,
  )

  override fun toValidResponse() = TV2PlayProvisioningUrl(
    url = url!!,
  )
}
