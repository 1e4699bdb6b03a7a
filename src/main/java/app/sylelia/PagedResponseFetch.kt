package app.sylelia

import no.midedex.api.AbsoluteApi

/**
 * page and pageSize are passed through unchanged, including null, and are captured until the
 * lambda runs.
 */
internal fun pagedResponseFetch(pageKey: String, page: Int?, pageSize: Int?): suspend AbsoluteApi.() -> Any? = {
  getPagedResponse(pageKey, page, pageSize)
}
