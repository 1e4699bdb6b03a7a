/*
 * Returns a deferred call that fetches one page of a paged response for a key.
 */
package app.sylelia

import no.midedex.api.AbsoluteApi
import no.midedex.api.dtoModels.supercoverpage.DTOPagedResponse

internal fun pagedResponseFetch(pageKey: String, page: Int?, pageSize: Int?): suspend AbsoluteApi.() -> DTOPagedResponse = {
  getPagedResponse(pageKey, page, pageSize)
}
