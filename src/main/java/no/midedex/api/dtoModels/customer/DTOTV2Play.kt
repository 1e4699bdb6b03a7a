/*
 * Wraps the status string read from JSON and converts it to TV2Play, mapping any status for which
 * TV2PlayStatus.parse returns null to UNKNOWN.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.TV2Play
import no.midedex.api.models.customer.TV2PlayStatus

@JsonClass(generateAdapter = true)
public data class DTOTV2Play(
  val status: String?,
) : DTOModel<TV2Play>() {

  override val requiredProperties = mapOf(
    "status" to status,
  )

  override fun toValidResponse() = TV2Play(
    status = TV2PlayStatus.parse(status!!) ?: TV2PlayStatus.UNKNOWN,
  )
}
