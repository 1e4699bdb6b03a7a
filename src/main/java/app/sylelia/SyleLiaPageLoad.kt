package app.sylelia

import no.midedex.api.RequestStatus
import no.midedex.api.models.supercoverpage.SyleLiaPage

/**
 * The tag names this request inside fallbackApi.get (content search). requestOptions are passed along
 * untouched.
 */
private suspend fun SyleliaRepository.loadSyleLiaPage(requestOptions: (RequestStatus<SyleLiaPage>) -> Unit, syleLiaPageKey: String) =
    fallbackApi.get(
        "SyleLiaPageRepository",
        requestOptions
    ) { getSyleLiaPage(syleLiaPageKey) }
