/*
 * Holds a program's fields in a mutable builder whose properties default to empty strings, zero or
 * null, then copies them all into an EpgProgram.
 */
package no.midedex.database.entities

data class EpgProgramBuilder(
    val id: String = "",
    var name: String = "",
    var providersId: Int = 0,
    var description: String? = null,
    var seriesName: String = "",
    var season: Int? = null,
    var episode: Int? = null,
    var startTime: Long = 0L,
    var duration: Int = 0,
    var endTime: Long = 0L,
    var imageUrl: String? = null,
    var productionYear: Int? = null,
    var detailsLink: String? = null,
    var wishLink: String? = null,
) {
    /**
     * Every field passes through unchanged, so unset fields arrive with their defaults, such as
     * startTime and endTime of 0.
     */
    fun asEpgProgram(): EpgProgram {
        return EpgProgram(
            id = id,
            name = name,
            providersId = providersId,
            endTime = endTime,
            startTime = startTime,
            duration = duration,
            description = description,
            detailsLink = detailsLink,
            seriesName = seriesName,
            episode = episode,
            season = season,
            imageUrl = imageUrl,
            productionYear = productionYear,
            wishLink = wishLink,
        )
    }
}
