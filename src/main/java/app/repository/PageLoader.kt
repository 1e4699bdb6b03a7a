package app.repository

import app.swimlane.FilterMenuCallback

/**
 * Goes through secondaryApi with the "PageRepository" tag, unlike StandardPageLoader.
 */
public suspend fun PageRepository.PageLoader(filterMenuCallback: FilterMenuCallback, pageId: String): Any? =
        secondaryApi.get("PageRepository", filterMenuCallback) { api ->
                AbsolutePageFetcher(api, pageId)
            }
