/*
 * Holds the Compose state of a channel guide: the channel list, the raw program grids per channel,
 * a merged program list per channel, and the live, selected and detailed program. Data moves in
 * one direction. onChannelsLoaded fills channels, and onProgramsLoaded appends a grid and calls
 * mergeChannelPrograms, which rewrites programsByChannel. updateLiveProgram reads
 * programsByChannel for the first channel to set liveProgram, which loadChannelWithStart needs
 * before it can fetch that channel. reset, also run from onCleared, cancels every pending job and
 * then the main job.
 */
package app.card

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import app.cache.entries.EpgGridProgram
import app.epg.ChannelRepository
import app.epg2.EpgRepository
import app.guide.firstRowOrNull
import app.loading.LoadState
import app.loading.LoadStatus
import app.logging.Logger3
import app.time.AlarmScheduler
import app.time.CoroutineScopeProvider
import app.time.DateUtils2
import app.time.EpochMillis
import app.time.EpochSeconds
import app.time.Minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.models.card.EpgGridDetails
import no.midedex.api.models.card.linearStart
import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.successOrNull
import no.midedex.utils.DefaultDispatcherProvider
import java.util.Date

class ChannelGuideViewModel(val repository: EpgRepository,
                            val channelRepository: ChannelRepository,
                            private val timeProvider: AlarmScheduler) : ViewModel() {
    val dispatchers: CoroutineScopeProvider = DefaultDispatcherProvider()
    private var job = Job()
    /**
     * Jobs keyed by any object; reset cancels each one and then empties the map.
     */
    private val pendingJobs = mutableMapOf<Any, Job>()

    val status = mutableStateOf(LoadStatus(LoadState.INITIAL))

    /**
     * now comes from the system clock through Date(), while dateKey comes from timeProvider
     * through getNow, so the two can differ when timeProvider is not the system clock.
     */
    val now = mutableStateOf(DateUtils2.normalize(Date()))
    val dateKey = mutableStateOf<String>(DateUtils2.formatDate(getNow()))
    val channels = mutableStateOf<List<TVChannelShallow>>(listOf())

    /**
     * Raw grids per channelId, appended by onProgramsLoaded; several grids for one channel are
     * kept until mergeChannelPrograms folds them.
     */
    val channelPrograms = mutableStateMapOf<Int, List<EpgGridProgram>>()
    /**
     * Merged, de-duplicated and time-sorted programs per channelId, written only by
     * mergeChannelPrograms.
     */
    private val programsByChannel = mutableStateMapOf<Int, List<Program>>()

    val liveProgram = mutableStateOf<Program?>(null)

    val selectedProgram = mutableStateOf<Program?>(null)

    val programDetails = mutableStateOf<EpgGridDetails?>(null)

    val isInLiveWindow = derivedStateOf(GuideCalculation(this, 0))

    val liveTimeState = derivedStateOf(GuideCalculation(this, 1))

    override fun onCleared() {
        reset()
    }

    fun reset() {
        status.value = LoadStatus(LoadState.INITIAL)
        for ((_, job) in pendingJobs) {
            job.cancel()
        }
        pendingJobs.clear()
        job.cancel()
    }


    fun currentChannels() = channels.value

    /**
     * Returns true when [date] is today and the stored grid of the channel for today
     * was last updated at least [Defaults.DEFAULT_TIMEOUT] ago.
     */
    suspend fun isChannelLiveAt(
        channel: TVChannelShallow,
        date: Date,
    ): Boolean {
        val now = timeProvider.now().toDate()
        val channelId = channel.channelId
        val transmissionDate = DateUtils2.formatDate(now)
        // Looks up the newest update time stored for this channel under today's date key, whatever
        // date was passed in.
        val lastUpdated = repository.localDataSource.getMaxTimeUpdated(channelId, transmissionDate)
        val duration = (timeProvider.now() - EpochMillis(lastUpdated)).toSeconds()
        // Integer division truncates, so 119 seconds of age counts as 1 minute.
        val minutes = Minutes(duration.seconds / 60)
        val isAgedEpg = minutes >= Defaults.DEFAULT_TIMEOUT
        // The day check compares formatted dates, so any time on the current day passes.
        return isAgedEpg && DateUtils2.formatDate(date) == DateUtils2.formatDate(timeProvider.now().toDate())
    }

    fun getNow(): Date {
        return timeProvider.now().toDate()
    }

    /**
     * Fetches the channel of the live program's card, paired with the card's
     * linear start when it has one.
     */
    suspend fun loadChannelWithStart(): Pair<TVChannel, EpochSeconds?>? {
        // Each missing link in the chain (live program, card, channel, link) returns null, as does
        // a fetch that does not succeed.
        val program = liveProgram.value ?: return null
        val card = program.card ?: return null
        val cardChannel = card.channel ?: return null
        val link = cardChannel.link ?: return null
        val channel: TVChannel =
            repository.remoteDataSource.apiWrapper.get("EpgRemoteDataStore") { getChannel(link) }
                .flowOn(Dispatchers.IO)
                .successOrNull() ?: return null
        return Pair(
            channel,
            card.linearStart()?.toEpochSeconds(),
        )
    }

    fun updateLiveProgram(currentDate: Date) {
        // Only the first channel is used; with no channels, liveProgram keeps its old value.
        val channel = channels.value.firstOrNull()
        if (channel != null) {
            Logger3.instance.debug("Find program for channel: ${channel.serviceName}")

            val liveProgram1 = firstRowOrNull(programsByChannel, channel, currentDate)
            Logger3.instance.debug("First row live program: ${liveProgram1?.card?.title}")
            liveProgram.value = liveProgram1
        }
    }


    /**
     * Merges the stored grids of the channel, preferring the most recently updated
     * one, and stores their distinct programs sorted.
     */
    fun mergeChannelPrograms(channel: TVChannelShallow) {
        // Folds all grids of the channel pairwise; a grid whose channelId differs from the
        // accumulator is dropped. With no entry for the channel, merged is null and an empty list
        // is stored.
        val merged = channelPrograms[channel.channelId]?.reduce { acc, programs ->
            if (acc.channelId == programs.channelId) {
                val aDate = acc.timeUpdated
                val a = acc.programs
                val b = programs.programs
                val bDate = programs.timeUpdated
                // The more recently updated grid's programs go first, so distinctBy keeps its copy
                // of a duplicate. For example, a updated at 10 and b at 20 gives b + a. A grid
                // with a null update time goes after one that has a time, and a + b is used when
                // both are null.
                var programs1: List<Program> =
                    if (aDate == null && bDate != null) {
                        b + a
                    } else {
                        if (aDate != null && bDate != null) {
                            if (aDate > bDate) {
                                a + b
                            } else {
                                b + a
                            }
                        } else {
                            a + b
                        }
                    }
                // Programs with a null card or card id share one key, so only the first of them
                // survives.
                programs1 = programs1.distinctBy { it.card?.id }
                // The merged grid takes the later update time, or whichever one is not null.
                val date =
                    if (aDate == null && bDate == null) {
                        null
                    } else if (bDate == null || aDate != null && aDate > bDate) {
                        aDate
                    } else {
                        bDate
                    }
                EpgGridProgram(-1, acc.channelId, acc.transmissionDate, date, programs1)
            } else {
                acc
            }
        }
        programsByChannel[channel.channelId] =
            merged?.programs?.sortedBy { it.broadcastedTime } ?: listOf()
    }

    /** The channels of the guide as the channel sync delivers them. */
    fun onChannelsLoaded(loaded: List<TVChannelShallow>) {
        channels.value = loaded
    }

    /**
     * A grid fetched for [channel] and [date] (LoadChannelProgramsContinuation): kept with the
     * channel's other grids, which are merged again.
     */
    fun onProgramsLoaded(channel: TVChannelShallow, date: Date, loaded: Any?) {
        // Input that is not an EpgGridProgram is ignored and nothing is merged.
        val grid = loaded as? EpgGridProgram ?: return
        // Appends rather than replaces, then re-merges every grid of the channel.
        channelPrograms[channel.channelId] = channelPrograms[channel.channelId].orEmpty() + grid
        mergeChannelPrograms(channel)
    }

    /** Selects [program] and loads its details. */
    suspend fun loadProgramDetails(program: Program) = LoadProgramDetailsContinuation(this, program)
}
