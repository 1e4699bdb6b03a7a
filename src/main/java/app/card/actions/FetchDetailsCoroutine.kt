package app.card.actions

import no.midedex.api.AbsoluteApi

/**
 * The api is the receiver; the call fetches details for the stored contentId.
 */
class FetchDetailsCoroutine(contentId: String) : suspend (AbsoluteApi) -> Any? {
    private val contentId: String
    override suspend fun invoke(apiReceiver: AbsoluteApi): Any? {
        return apiReceiver.getDetails(contentId)
    }

    init {
        this.contentId = contentId
    }
}
