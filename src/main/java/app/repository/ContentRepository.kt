package app.repository

import no.midedex.api.AbsoluteApi
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.models.swimlane.SwimlaneShallow

/** The API call for one swimlane's cards (by the swimlane's link), as ApiWrapper.getList takes it. */
class ContentRepository(private val swimlane: SwimlaneShallow) : suspend (AbsoluteApi) -> List<DTOCard>? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(api: AbsoluteApi): List<DTOCard>? = SwimlaneCardsFetcher(api, swimlane) as List<DTOCard>?
}
