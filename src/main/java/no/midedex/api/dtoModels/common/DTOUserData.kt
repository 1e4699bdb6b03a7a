/*
 * Holds the optional user-data fields read from JSON and passes them unchanged to UserData.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.common.UserData

@JsonClass(generateAdapter = true)
data class DTOUserData(
  val isInMyList: Boolean?,
  val progressRatio: Double?
) : DTOModel<UserData>() {

  /**
   * Empty, so no field is marked required, and nulls reach UserData as they are.
   */
  override val requiredProperties = emptyMap<String, Any?>()

  override fun toValidResponse() = UserData(
    isInMyList = isInMyList,
    progressRatio = progressRatio,
  )
}
