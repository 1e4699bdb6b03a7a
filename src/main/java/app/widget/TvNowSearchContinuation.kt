/*
 * Requests now-airing programmes for the list's Int entries; entries of any other type are
 * dropped.
 */
package app.widget

import no.midedex.api.ContentSearchApi
import no.midedex.api.toQueryParam

suspend fun ContentSearchApi.searchTvNow(channels: List<*>) = onTvNow(3, channelIds = channels.filterIsInstance<Int>().toQueryParam())
