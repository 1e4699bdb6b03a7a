/*
 * Returns a deferred call that fetches details for one content id.
 */
package app.sylelia

import no.midedex.api.AbsoluteApi

internal fun detailsFetch(contentId: String): suspend AbsoluteApi.() -> Any? = { getDetails(contentId) }
