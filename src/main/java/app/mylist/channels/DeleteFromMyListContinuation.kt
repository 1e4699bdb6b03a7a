/*
 * Suspends on the API call that removes the given id from my list.
 */
package app.mylist.channels

import no.midedex.api.AbsoluteApi

suspend fun deleteFromMyListContinuation(api: AbsoluteApi, id: String) =
        api.deleteFromMyList(id)
