package no.midedex.api.dtoModels.epg.models

/**
 * One channel row of the EPG grid, with its programs.
 */
data class EpgTvChannel (
    // Broadcast Channel id
    val id: Int,
    // List of programs in the EPG grid for the given channel
    val programs: List<Program>,
)
