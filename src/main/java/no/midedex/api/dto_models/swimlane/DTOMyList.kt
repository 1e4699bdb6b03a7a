/*
 * Wraps a list of DTOTitle, empty by default, and turns it into domain Title values, dropping each
 * title whose response is null.
 */
package no.midedex.api.dto_models.swimlane

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.title.DTOTitle
import no.midedex.api.models.title.Title

@JsonClass(generateAdapter = true)
public data class DTOMyList(
  public val titles: List<DTOTitle> = emptyList(),
) : DTOModel<List<Title>>() {
  override val requiredProperties: Map<String, Any?> = emptyMap()

  override fun toValidResponse(): List<Title> {
    return titles.mapNotNull { it.response }
  }
}
