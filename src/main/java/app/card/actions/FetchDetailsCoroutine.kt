/*
 * Wraps one content id as a suspend function that, given any AbsoluteApi, returns that api's
 * getDetails result for the id.
 */
package app.card.actions

import no.midedex.api.AbsoluteApi
import no.midedex.api.dtoModels.title.DTOTitle

class FetchDetailsCoroutine(contentId: String) : suspend (AbsoluteApi) -> DTOTitle {
    private val contentId: String
    override suspend fun invoke(apiReceiver: AbsoluteApi): DTOTitle {
        return apiReceiver.getDetails(contentId)
    }

    init {
        this.contentId = contentId
    }
}
