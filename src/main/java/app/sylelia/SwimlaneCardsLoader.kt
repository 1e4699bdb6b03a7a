/*
 * Suspending function that asks the given api for the cards of `swimlaneId`.
 */
package app.sylelia

import no.midedex.api.AbsoluteApi

class SwimlaneCardsLoader(
    val swimlaneId: String
) : suspend (AbsoluteApi) -> Any? {

    override suspend fun invoke(api: AbsoluteApi): Any? {
        return api.getSwimlaneCards(swimlaneId)
    }
}
