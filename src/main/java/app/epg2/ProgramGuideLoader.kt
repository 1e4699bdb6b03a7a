/*
 * Loads one channel's program grid for one day and emits it into a flow collector, first from the
 * Room cache and then from the remote service. A cache miss sets a flag that forces the remote
 * step. With both useCache and fetchFromRemote false nothing is emitted. A cache hit together with
 * fetchFromRemote emits twice, the cached grid and then the fresh one.
 */
package app.epg2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.cache.entries.EpgGridProgram
import app.channels.db.ProgramQuery
import app.logging.Logger3
import app.time.DateUtils2
import data.epg.ChannelWithProgramsFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.successOrNull
import no.midedex.database.Database_Impl
import java.util.Date

class ProgramGuideLoader(
    private val useCache: Boolean,
    private val repository2: EpgRepository,
    private val channelInfo: TVChannelShallow,
    private val date: Date,
    private val fetchFromRemote: Boolean
) {

    suspend fun load(collector: FlowCollector<EpgGridProgram>) {
        var shouldFetchFromRemote = false
        if (useCache) {
            // Cached grid for this channel and day, read through the Room DAO
            val dao = repository2.localDataSource.dao
            // The 2 is the number of bound arguments and must match the two placeholders; binding
            // indices start at 1.
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM epgGridProgram WHERE channelId = ? AND transmissionDate = ? ORDER BY timeUpdated",
                2
            )
            query.bindLong(1, channelInfo.channelId.toLong())
            // The day is keyed by DateUtils2.formatDate, the same text put into the fresh grid
            // emitted below, so both grids carry one date format.
            query.bindString(2, DateUtils2.formatDate(date))
            val signal = CancellationSignal()
            val cached = CoroutinesRoom.execute(dao.database as Database_Impl, false, signal, ProgramQuery(dao, query, 2)) as EpgGridProgram?

            if (cached != null) {
                Logger3.debug("Cached found for " + channelInfo.serviceName + " " + channelInfo.channelId)
                collector.emit(cached)
            } else {
                shouldFetchFromRemote = true
            }
        }

        if (shouldFetchFromRemote || fetchFromRemote) {
            val list = repository2.remoteDataSource.searchApiWrapper.getList(
                "EpgRemoteDataStore"
            ) { ChannelWithProgramsFetcher(date, channelInfo.channelId).fetch(this) }
            val remoteResult = list.flowOn(Dispatchers.Default).flowOn(Dispatchers.Default)
                .successOrNull()

            // A failed call gives null here, so the load ends quietly with nothing further emitted
            // and no exception.
            if (remoteResult != null) {
                val filter = ChannelProgramFilter(channelInfo)

                // Every channel in the response is stored and passed to the filter, not just the
                // requested one.
                repository2.processChannels(remoteResult, date, filter)

                // Only the requested channel is emitted; if the response lacks it, nothing is
                // emitted even though the other channels were stored.
                val cachedChannel = remoteResult.firstOrNull { it.id == channelInfo.channelId }

                if (cachedChannel != null) {
                    collector.emit(
                        EpgGridProgram(
                            null,
                            cachedChannel.id,
                            DateUtils2.formatDate(date),
                            repository2.timeProvider.now().millis,
                            cachedChannel.programs
                        )
                    )
                }
            }
        }
    }
}
