/*
 * Fetches details for one EPG program by its id through ContentSearchApi.
 */
package data.epg

import no.midedex.api.ContentSearchApi

class EpgDetailsFetcher(private val programId: String) {
    suspend fun fetch(api: ContentSearchApi) = api.getEpgProgramDetails(programId)
}
