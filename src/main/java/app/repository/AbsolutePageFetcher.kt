/*
 * Fetches a page by id from AbsoluteApi, returning it untyped.
 */
package app.repository

import no.midedex.api.AbsoluteApi

public suspend fun AbsolutePageFetcher(api: AbsoluteApi, pageId: String): Any? =
                    api.getPage(pageId)
