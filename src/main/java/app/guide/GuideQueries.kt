package app.guide

import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannelShallow
import java.util.Date

/**
 * The programme of [channel] on air at [date] in [programsByChannel] (start included, end
 * excluded); null without a channel or when nothing is on then.
 */
fun firstRowOrNull(programsByChannel: Map<Int, List<Program>>, channel: TVChannelShallow?, date: Date): Program? {
    if (channel == null) return null
    return programsByChannel[channel.channelId]?.firstOrNull {
        !date.before(it.broadcastedTime) && date.before(it.broadcastedTimeEnd)
    }
}
