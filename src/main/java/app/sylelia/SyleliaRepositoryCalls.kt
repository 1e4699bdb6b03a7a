package app.sylelia

import no.midedex.api.RequestStatus
import no.midedex.api.models.supercoverpage.SyleLiaPage

/**
 * The page behind a cover page link (AbsoluteApi, the link is the whole URL); every status of the
 * request goes to [onStatus]. Returns the page, or null on any failure.
 */
suspend fun SyleliaRepository.fetchSyleLiaPage(
    coverPageUrl: String,
    onStatus: (RequestStatus<SyleLiaPage>) -> Unit,
): SyleLiaPage? = api.get("SyleLiaPageRepository", onStatus) { getSyleLiaPage(coverPageUrl) }

/**
 * The page by its super id (content search's /coverpage/super/{id}); statuses as
 * [fetchSyleLiaPage].
 */
suspend fun SyleliaRepository.refreshSyleLiaPage(
    superId: String,
    onStatus: (RequestStatus<SyleLiaPage>) -> Unit,
): SyleLiaPage? = fallbackApi.get("SyleLiaPageRepository", onStatus) { getSyleLiaPage(superId) }

/**
 * Adds the content to my list through its my-list link, or removes it when [isInMyList]; no
 * status is reported. [title] names the content in the log.
 */
internal suspend fun SyleliaRepository.toggleMyList(isInMyList: Boolean, myListUrl: String, title: String) {
    if (isInMyList)
        api.fireAndForget("SyleLiaPageRepository: remove $title") { deleteFromMyList(myListUrl) }
    else
        api.fireAndForget("SyleLiaPageRepository: add $title") { addToMyList(myListUrl) }
}
