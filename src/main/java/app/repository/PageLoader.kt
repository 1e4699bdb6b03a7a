/*
 * Loads a page through secondaryApi.get, tagged "PageRepository", via AbsolutePageFetcher; a
 * non-null result that is not a DTOPage throws ClassCastException.
 */
package app.repository

import app.swimlane.FilterMenuCallback
import no.midedex.api.dtoModels.page.DTOPage

public suspend fun SwimlaneRepository.PageLoader(filterMenuCallback: FilterMenuCallback, pageId: String): Any? =
        secondaryApi.get("PageRepository", filterMenuCallback) {
                AbsolutePageFetcher(this, pageId) as DTOPage?
            }
