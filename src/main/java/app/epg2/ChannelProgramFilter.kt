package app.epg2

import app.logging.Logger3
import no.midedex.api.models.epg.EpgTvChannel
import no.midedex.api.models.epg.TVChannelShallow

/**
 * Told of each channel's grid stored from one remote response ([result] = stored); it logs a grid
 * that could not be stored for the channel the guide asked for ([channelInfo]).
 */
class ChannelProgramFilter(private val channelInfo: TVChannelShallow) {
    operator fun invoke(channel: EpgTvChannel, result: Boolean) {
        if (channel.id == channelInfo.channelId && !result) {
            Logger3.debug("Programs of ${channelInfo.serviceName} (${channel.id}) were not stored")
        }
    }
}
