/*
 * Collects the fields of a previous search, each with a default, and turns them into a
 * PreviousSearch through build().
 */
package no.midedex.database.entities

data class PreviousSearchBuilder(
    val id: String = "",
    val timeSearchedMs: Long = 0,
    val name: String = "",
    val broadcastedTime: Long? = null,
    val productionYear: Int? = null,
    val imagePackUri: String? = null,
    val seriesId: String? = null,
    val logoPackHref: String? = null,
    val isLinear: Boolean = false,
    val detailsLink: String = "",
) {
    /**
     * Passes every field across unchanged by name, so a builder left at its defaults yields zero
     * timeSearchedMs, false isLinear and null optional fields.
     */
    fun build() = PreviousSearch(
        id = id,
        timeSearchedMs = timeSearchedMs,
        name = name,
        broadcastedTime = broadcastedTime,
        productionYear = productionYear,
        imagePackUri = imagePackUri,
        seriesId = seriesId,
        logoPackHref = logoPackHref,
        isLinear = isLinear,
        detailsLink = detailsLink
    )

}
