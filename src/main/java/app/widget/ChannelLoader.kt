package app.widget

import no.midedex.api.ChannelApi

/**
 * Fetches the channel list from the [ChannelApi]
 */
internal suspend fun loadChannels(api: ChannelApi) = api.getChannels()
