/*
 * Suspends on the API call that adds the given id to my list.
 */
package app.mylist.channels

import no.midedex.api.AbsoluteApi

suspend fun addToMyListContinuation(api: AbsoluteApi, id: String) =
        api.addToMyList(id)
