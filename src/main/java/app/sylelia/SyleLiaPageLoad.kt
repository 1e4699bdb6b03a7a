package app.sylelia

import app.core.RequestOptions

/**
 * The tag names this request inside contentSearchApi.get. requestOptions are passed along
 * untouched.
 */
private suspend fun SyleliaRepository.loadSyleLiaPage(requestOptions: RequestOptions, syleLiaPageKey: String) =
    contentSearchApi.get(
        "SyleLiaPageRepository",
        requestOptions
    ) { getSyleLiaPage(syleLiaPageKey) }
