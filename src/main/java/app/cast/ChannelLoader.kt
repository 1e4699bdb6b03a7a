/*
 * Holds a channel id and fetches that channel when invoked with an API.
 */
package app.cast

import no.midedex.api.AbsoluteApi

class ChannelLoader(private val channelId: String) {
	suspend operator fun invoke(api: AbsoluteApi): Any? = api.getChannel(channelId)
}
