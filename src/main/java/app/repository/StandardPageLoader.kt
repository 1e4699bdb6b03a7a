package app.repository

import app.swimlane.FilterMenuCallback

/**
 * Goes through primaryApi with the "PageRepository" tag, unlike PageLoader.
 */
public suspend fun PageRepository.StandardPageLoader(filterMenuCallback: FilterMenuCallback, pageId: String): Any? =
        primaryApi.get("PageRepository", filterMenuCallback) { api ->
                ContentLayoutPageFetcher(api, pageId)
            }
