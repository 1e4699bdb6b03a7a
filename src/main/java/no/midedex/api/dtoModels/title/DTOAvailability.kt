/*
 * Maps the availability DTO to Availability, and type is its only required property.
 * toValidResponse throws on a null type, while requiredTags passes through unchanged and may be
 * null.
 */
package no.midedex.api.dtoModels.title

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.AvailabilityType
import no.midedex.api.models.title.Availability

@JsonClass(generateAdapter = true)
data class DTOAvailability(
  val type: AvailabilityType?,
  val requiredTags: List<String>?
) : DTOModel<Availability>() {
  override val requiredProperties = mapOf<String, AvailabilityType?>(
    "type" to type
  )

  override fun toValidResponse(): Availability {
    return Availability(
      type = type!!,
      requiredTags = requiredTags
    )
  }
}
