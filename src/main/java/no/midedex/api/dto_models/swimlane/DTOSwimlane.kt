/*
 * Maps a swimlane DTO to the Swimlane domain model. toValidResponse asserts every field non-null
 * with !!, so it throws on any null, and it drops titles whose response is null.
 */
package no.midedex.api.dto_models.swimlane

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.title.DTOTitle
import no.midedex.api.models.swimlane.Swimlane
import java.util.Date

@JsonClass(generateAdapter = true)
public data class DTOSwimlane(
  public val id: String?,
  public val name: String?,
  public val style: String?,
  public val titles: List<DTOTitle>?,
  public val lastUpdatedUtc: Date?,
) : DTOModel<Swimlane>() {
  /**
   * Built once from the constructor values and listing all five fields.
   */
  override val requiredProperties: Map<String, Any?> = mapOf(
      "id" to id,
      "name" to name,
      "style" to style,
      "titles" to titles,
      "lastUpdatedUtc" to lastUpdatedUtc
  )

  override fun toValidResponse(): Swimlane = Swimlane(
    id!!,
    name!!,
    style!!,
    titles!!.mapNotNull { it.response },
    lastUpdatedUtc!!
  )
}
