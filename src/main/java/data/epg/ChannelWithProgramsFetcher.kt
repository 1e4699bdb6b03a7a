/*
 * Fetches a channel together with its programs for one day, sending the date formatted by
 * DateUtils2.formatDate.
 */
package data.epg

import app.time.DateUtils2
import java.util.Date
import no.midedex.api.ContentSearchApi

class ChannelWithProgramsFetcher(private val date: Date, private val id: Int) {
    suspend fun fetch(api: ContentSearchApi) = api.channelWithPrograms(DateUtils2.formatDate(date), id)
}
