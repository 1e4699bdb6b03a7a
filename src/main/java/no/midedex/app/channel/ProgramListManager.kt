/*
 * Tracks which program of a live channel is on air at the player's position and publishes the
 * channel and that title through LiveData. On ON_CREATE it watches the player's nowPlaying. A Live
 * playable sets the channel and starts observing playback state and player moments, while anything
 * else clears the channel and drops both observers. Each moment is matched against the channel's
 * titles. After a change, or after several moments without one, moment observation stops and a
 * coroutine job waits until the current title's broadcast end before observing again. ON_DESTROY
 * cancels that job.
 */
package no.midedex.app.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.secondsToBroadcastTimeEnd
import no.midedex.player.Playable
import no.midedex.player.PlaybackState
import no.midedex.player.Player
import no.midedex.player.PlayerMoment
import no.midedex.utils.EpochMilliseconds
import no.midedex.utils.EpochSeconds
import no.midedex.utils.IClock
import no.midedex.utils.Seconds
import no.midedex.utils.asSeconds
import no.midedex.utils.delay

private const val TICKS = 5

class ProgramListManager(
    val player: Player,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val clock: IClock
) : LifecycleObserver {

    private val _channel = MutableLiveData<TVChannel?>()
    private val _currentTitle = MutableLiveData<Title?>()

    internal var job: Job? = null

    public val channel = _channel as LiveData<TVChannel?>
    public var currentTitle = _currentTitle as LiveData<Title?>

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() = scope.launch(Dispatchers.Main) {
        player.nowPlaying.observe(lifecycleOwner) { onPlayableChanged(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        job?.cancel()
    }

    /**
     * Counts player moments that produced no title change; once it runs out, observation is
     * postponed even without a change.
     */
    internal var tick = 5
        private set

    internal fun onPlayableChanged(playable: Playable?) {
        if (playable is Playable.Live) {
            _channel.value = playable.channel

            // A live channel starts tracking at once, and the else branch stops all further title
            // matching for non-live playables.
            player.playbackState.observe(lifecycleOwner) { onPlaybackStateChange(it) }
            player.playerMoment.observe(lifecycleOwner) { onPlayerMomentChange(it) }
        } else {
            _channel.value = null

            player.playbackState.removeObservers(lifecycleOwner)
            player.playerMoment.removeObservers(lifecycleOwner)
        }
    }

    internal fun onPlaybackStateChange(playbackState: PlaybackState) {
        when (playbackState) {
            PlaybackState.SEEKING, PlaybackState.PLAYING -> {
                // Seeking or resuming re-attaches moment observation, so the new position is
                // checked without waiting for a postponed job.
                player.playerMoment.observe(lifecycleOwner) { onPlayerMomentChange(it) }
            }
            else -> {}
        }
    }

    internal fun onPlayerMomentChange(it: PlayerMoment?) {
        // The && short-circuits, so tick only decrements when no change was found. Tick is
        // compared before decrementing: starting at 5, the values 5 through 0 pass, and the
        // seventh moment without a change sees -1 and forces a postpone.
        if ((it is PlayerMoment.Live && updateCurrentTitle(it)) || tick-- < 0) {
            postponePlayMomentObserving()
            tick = 5
        }
    }

    internal fun updateCurrentTitle(playerMoment: PlayerMoment.Live): Boolean {
        // Finds the first title whose window contains the adjusted live time; yields null when
        // none matches or the channel is unset, and null is published like any other differing
        // value.
        val currentTitle = _channel.value?.titles?.find {
            isCurrentTitle(it, getCurrentTimeForLive(
                playerMoment.currentTime, playerMoment.liveEnd
            ).toMillis())
        }

        return if (currentTitle != this.currentTitle.value) {
            _currentTitle.value = currentTitle

            true
        } else {
            false
        }
    }

    private fun isCurrentTitle(title: Title, epochMilliseconds: EpochMilliseconds): Boolean {
        // The window is half-open, so when one title ends as the next begins, only the later title
        // matches that instant.
        return epochMilliseconds.value >= title.broadcastedTime.time
                && epochMilliseconds.value < title.broadcastTimeEnd.time
    }

    // When program has been updated, stop observing, check again once the program has ended
    private fun postponePlayMomentObserving() {
        // Replacing the job means at most one delayed re-observe is pending.
        job?.cancel()

        player.playerMoment.removeObservers(lifecycleOwner)

        this.job = scope.launch {
            delayUntilNextProgram()

            player.playerMoment.observe(lifecycleOwner) { onPlayerMomentChange(it) }
        }
    }

    private suspend fun delayUntilNextProgram() {
        delay(secondsToBroadcastTimeEnd())
    }

    // get remaining seconds for the current title, if something fails, return 5 seconds
    internal fun secondsToBroadcastTimeEnd(_title: Title? = currentTitle.value): Seconds {
        // Falls back to 5 seconds when there is no title, when the player moment is not Live, or
        // when the result is negative, so the delay always gets a non-negative wait.
        if (_title == null) return 5.asSeconds()

        return (player.playerMoment.value as? PlayerMoment.Live)?.let {
            Seconds(_title.secondsToBroadcastTimeEnd(
                app.time.EpochSeconds(getCurrentTimeForLive(it.currentTime, it.liveEnd).value)
            ).seconds)
        }.takeIf { it != null && it.value >= 0 } ?: 5.asSeconds()
    }

    private fun getCurrentTimeForLive(
        currentTime: EpochSeconds,
        liveEnd: EpochSeconds
    ): EpochSeconds {
        // currentTime:          the position when it was last updated
        // liveEnd:              the end time when it was last updated
        // getEndTimeForLive():  the end time now

        val duration = liveEnd - currentTime

        // Shifts the stored position by the clock: liveEnd 1000 and currentTime 970 give 30
        // seconds behind live, and with the clock at 1100 the result is 1070.
        return getEndTimeForLive() - duration
    }

    // The current clock time is used as the live end
    private fun getEndTimeForLive(): EpochSeconds {
        return clock.nowInSeconds()
    }
}
