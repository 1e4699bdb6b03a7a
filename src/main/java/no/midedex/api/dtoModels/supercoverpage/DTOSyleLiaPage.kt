/*
 * Holds a page payload made of an id and three optional DTOStackedContent slots, and maps it to
 * SyleLiaPage. toValidResponse requires the id to be non-null and at least one of the three slots
 * to be present. Each present slot is converted through its response and cast to StackedContent.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.StackedContent
import no.midedex.api.models.supercoverpage.SyleLiaPage

@JsonClass(generateAdapter = true)
data class DTOSyleLiaPage(
    val id: String?,
    val singleProgramOrMovie: DTOStackedContent?,
    val series: DTOStackedContent?,
    val episode: DTOStackedContent?,
) : DTOModel<SyleLiaPage>() {
    /**
     * All four properties are listed, even though the page itself only needs one of the three
     * content slots.
     */
    override val requiredProperties: Map<String, Any?> =
        mapOf(
            "id" to id,
            "singleProgramOrMovie" to singleProgramOrMovie,
            "series" to series,
            "episode" to episode
        )

    /**
     * This is true only when all three slots are null. For example, a page with only series set is
     * valid.
     */
    private val isNotValid: Boolean
        get() = singleProgramOrMovie == null && series == null && episode == null

    /**
     * The SyleLiaPage is built before the check, so a null id throws from id!! before the
     * all-null check is reached.
     */
    override fun toValidResponse(): SyleLiaPage =
        SyleLiaPage(
            id = id!!,
            singleProgramOrMovie = singleProgramOrMovie?.response as StackedContent?,
            series = series?.response as StackedContent?,
            episode = episode?.response as StackedContent?
        ).let {
            // If id is "a" and all three slots are null, the page is built first and then
            // discarded, and this NullPointerException is thrown.
            if (isNotValid) {
                throw NullPointerException("Both singleProgramOrMovie, series and episodes cannot be null")
            } else {
                it
            }
        }
}
