/*
 * Binds a swimlane id to a paged card request; callers pass the API, skip and take.
 */
package app.repository

import no.midedex.api.AbsoluteApi

class SwimlaneCardsFetch(private val swimlaneId: String) {
    suspend operator fun invoke(
        api: AbsoluteApi,
        skip: Int,
        take: Int?,
    ) = api.getSwimlaneCards(swimlaneId, skip, take)
}
