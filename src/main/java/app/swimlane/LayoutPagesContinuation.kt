package app.swimlane

import no.midedex.api.ContentLayoutApi

/**
 * Gets the pages from the content layout.
 */
suspend fun layoutPagesContinuation(layout: ContentLayoutApi) = layout.getPages()
