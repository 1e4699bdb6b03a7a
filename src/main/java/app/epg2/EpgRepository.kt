package app.epg2

import app.epg.TransactionRunner
import app.time.AlarmScheduler
import data.epg.ProgramStore
import data.epg.RemoteSource
import no.midedex.api.models.epg.EpgTvChannel
import java.util.Date

class EpgRepository(
    val localDataSource: ProgramStore,
    val remoteDataSource: RemoteSource,
    transactionRunner: TransactionRunner,
    val timeProvider: AlarmScheduler
) {

    suspend fun processChannels(
        channels: List<EpgTvChannel>,
        date: Date,
        filter: ChannelProgramFilter
    ) {
        for (channel in channels) {
            // The time is read once per channel, so channels in one batch may get slightly
            // different timeUpdated values.
            val now = timeProvider.now()
            val inserted = localDataSource.insertPrograms(
                channelId = channel.id,
                timeUpdated = now.timestamp,
                programs = channel.programs,
                transmissionDate = date
            )

            // Runs after each channel's insert, with that insert's result.
            filter.invoke(
                channel = channel,
                result = inserted
            )
        }
    }
}
