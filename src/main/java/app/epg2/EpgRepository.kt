/*
 * Keeps the program guide in step between the remote service and the local ProgramStore:
 * processChannels writes fetched channels into the store, and loadPrograms wraps a
 * ProgramGuideLoader in a cold flow.
 */
package app.epg2

import app.epg.TransactionRunner
import app.time.AlarmScheduler
import data.epg.ProgramStore
import data.epg.RemoteSource
import no.midedex.api.models.epg.EpgTvChannel
import java.util.Date
import app.cache.entries.EpgGridProgram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.midedex.api.models.epg.TVChannelShallow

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
        // An empty list stores nothing and never calls the filter; each channel is inserted before
        // its filter call, so the filter sees that channel's insert result.
        for (channel in channels) {
            // Read once per channel, so each channel gets its own stored time rather than one
            // shared by the whole batch.
            val now = timeProvider.now()
            val inserted = localDataSource.insertPrograms(
                channelId = channel.id,
                programDate = now.millis,
                programs = channel.programs,
                modifiedDate = date
            )

            filter.invoke(
                channel = channel,
                result = inserted
            )
        }
    }

    /**
     * The channel's grid for [date]: the cached one when [useCache], then a fresh one from the
     * service when [fetchFromRemote] or nothing is cached (ProgramGuideLoader).
     */
    fun loadPrograms(useCache: Boolean, channel: TVChannelShallow, date: Date, fetchFromRemote: Boolean): Flow<EpgGridProgram> =
        flow { ProgramGuideLoader(useCache, this@EpgRepository, channel, date, fetchFromRemote).load(this) }
}
