/*
 * Wraps the decoded titles list and turns it into a list of Title, keeping each DTOTitle whose
 * response is non-null and dropping the rest.
 */
package no.midedex.api.dtoModels.swimlane

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.api.models.title.Title

@JsonClass(generateAdapter = true)
data class DTOMyList(
    val titles: List<DTOTitle> = emptyList(),
) : DTOModel<List<Title>>() {

    override val requiredProperties: Map<String, Any?> =  emptyMap()

    override fun toValidResponse(): List<Title> {
        return this.titles.mapNotNull { it.response }
    }
}
