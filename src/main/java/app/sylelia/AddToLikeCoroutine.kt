/*
 * Wraps the API's like-adding call as a suspending extension taking one content id.
 */
package app.sylelia

import no.midedex.api.AbsoluteApi

private suspend fun AbsoluteApi.addToLike(contentId: String) = addToLike(contentId)
