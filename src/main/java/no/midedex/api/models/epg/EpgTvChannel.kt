/*
 * Pairs a numeric channel id with its list of programs.
 */
package no.midedex.api.models.epg

data class EpgTvChannel(val id: Int, val programs: List<Program>)
