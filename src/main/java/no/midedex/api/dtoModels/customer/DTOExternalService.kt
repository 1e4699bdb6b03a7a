/*
 * Holds the source name and base image name parsed from JSON and converts them to ExternalService.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.ExternalService

@JsonClass(generateAdapter = true)
data class DTOExternalService(
  val sourceName: String?,
  val baseImageName: String?
) : DTOModel<ExternalService>() {

  override val requiredProperties = mapOf(
    "sourceName" to sourceName,
    "baseImageName" to baseImageName
  )

  /**
   * Both fields are listed in requiredProperties and asserted with !!, so either being null throws
   * NullPointerException.
   */
  override fun toValidResponse() = ExternalService(
    sourceName = sourceName!!,
    baseImageName = baseImageName!!
  )

}
