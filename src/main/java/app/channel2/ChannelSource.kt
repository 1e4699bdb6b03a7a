package app.channel2

import no.midedex.api.ApiWrapper
import no.midedex.api.ContentSearchApi
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

/** Where the channel page reads a channel's details: the content-search API and its dispatchers. */
class ChannelSource(
    val api: ApiWrapper<ContentSearchApi>,
    val scopeProvider: DispatcherProvider = DefaultDispatcherProvider(),
)
