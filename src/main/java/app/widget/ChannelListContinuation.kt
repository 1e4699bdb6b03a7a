/*
 * Exposes getChannels as a suspending ChannelApi extension usable as a function reference.
 */
package app.widget

import no.midedex.api.ChannelApi

suspend fun ChannelApi.fetchChannels() = getChannels()
