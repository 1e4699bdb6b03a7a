package app.cache.entries

import no.midedex.api.models.epg.Program

/**
 * A cached version of a Grid Program
 */
data class EpgGridProgram(
    val id: Int?,
    val channelId: Int,
    val transmissionDate: String,
    val timeUpdated: Long?,
    val programs: List<Program>
)
