/*
 * Loads a page through primaryApi.get, tagged "PageRepository", via ContentLayoutPageFetcher; a
 * non-null result that is not a DTOPage throws ClassCastException.
 */
package app.repository

import app.swimlane.FilterMenuCallback
import no.midedex.api.dtoModels.page.DTOPage

public suspend fun SwimlaneRepository.StandardPageLoader(filterMenuCallback: FilterMenuCallback, pageId: String): Any? =
        primaryApi.get("PageRepository", filterMenuCallback) {
                ContentLayoutPageFetcher(this, pageId) as DTOPage?
            }
