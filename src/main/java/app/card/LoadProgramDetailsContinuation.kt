/*
 * Selects a program and loads its grid details. The selection is set and old details are cleared
 * first, so the new program is never shown with stale details. With no details link it logs an
 * error and leaves details null. Otherwise it stores the fetched result, or null when the fetch is
 * not a success.
 */
package app.card

import data.epg.EpgDetailsFetcher
import app.logging.logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.models.epg.Program
import no.midedex.api.successOrNull

suspend fun LoadProgramDetailsContinuation(
    viewModel: ChannelGuideViewModel,
    program: Program,
) {
    viewModel.selectedProgram.value = program
    viewModel.programDetails.value = null

    val epgGridDetails = program._links?.epgGridDetails
    val href = epgGridDetails?.href
    if (epgGridDetails == null || href == null) {
        logger.errorMessage("Epg Grid Details link missing: ${program.card?.id}/${program.card?.title}")
        return
    }

    val details = viewModel.repository.remoteDataSource.searchApiWrapper
        .get("EpgRemoteDataStore") { EpgDetailsFetcher(href).fetch(this) }
        .flowOn(Dispatchers.Default)
        .successOrNull()
    viewModel.programDetails.value = details
}
