/*
 * Returns a deferred call that fetches one channel by its id.
 */
package app.sylelia

import no.midedex.api.AbsoluteApi

internal fun channelFetch(channelId: String): suspend AbsoluteApi.() -> Any? = { getChannel(channelId) }
