/*
 * Fetches a page by id from ContentLayoutApi, returning it untyped.
 */
package app.repository

import no.midedex.api.ContentLayoutApi

public suspend fun ContentLayoutPageFetcher(api: ContentLayoutApi, pageId: String): Any? =
                    api.getPage(pageId)
