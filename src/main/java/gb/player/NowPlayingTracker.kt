/*
 * Tracks which title is playing by observing three LiveData streams from the player view model. It
 * reports title changes to titleListener. Stream-protocol updates supply the stream id, and
 * now-playing updates reset the title state. Player moments then decide whether a new title must
 * be announced. For live moments the title comes from the channel's current programme; for VOD
 * moments it comes from the TitleItem itself.
 */
package gb.player

import androidx.lifecycle.LifecycleOwner
import app.logging.Logger
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.playback.StreamingProtocol
import no.midedex.api.models.title.Title
import player.ChannelItem
import player.LivePlayerMoment
import player.MediaItem
import player.PlayerMoment
import player.PlayerViewModel
import player.TitleItem
import player.VodPlayerMoment
import app.swimlane.PlaybackCallback
import time.HypnosInstant

class NowPlayingTracker(
    lifecycleOwner: LifecycleOwner,
    val playerViewModel: PlayerViewModel,
    val titleListener: PlaybackCallback,
) {
    /**
     * Set only from a successful protocol response and kept across later failures.
     */
    var streamId: String? = null
    var nowPlaying: MediaItem? = null

    var currentChannel: TVChannel? = null
    var currentTitle: Title? = null
    /**
     * True only after a live check in which neither the previous nor the new title existed. It
     * suppresses repeated null notifications during a gap with no programme.
     */
    var noTitle = false

    /**
     * The observers are bound to lifecycleOwner, so callbacks stop when that lifecycle ends.
     */
    init {
        playerViewModel.streamingProtocol.observe(lifecycleOwner, ::onStreamingProtocol)
        playerViewModel.nowPlaying.observe(lifecycleOwner, ::onNowPlaying)
        playerViewModel.playerMoment.observe(lifecycleOwner, ::onPlayerMoment)
    }

    internal fun onStreamingProtocol(status: RequestStatus<StreamingProtocol>) {
        if (status is RequestStatus.Success) {
            streamId = status.data.streamId
        }
    }

    internal fun onNowPlaying(item: MediaItem) {
        Logger.debug("onNowPlaying: $item")
        nowPlaying = item
        // Clearing the title state makes the next player moment report a title for the new item,
        // even if it is the same title as before.
        currentTitle = null
        noTitle = false

        currentChannel = when (item) {
            is TitleItem -> null
            is ChannelItem -> item.channel
            else -> null
        }
    }

    internal fun onPlayerMoment(moment: PlayerMoment) {
        // Moments are ignored until both a stream id and a now-playing item are known.
        val streamId = this.streamId ?: return
        val nowPlaying = this.nowPlaying ?: return
        val listener = this.titleListener

        when (moment) {
            is LivePlayerMoment -> {
                val prevTitle = this.currentTitle
                val now: HypnosInstant = moment.currentTime

                // The lookup is skipped while the stored title is still live at the moment's time.
                // This avoids a channel query on every tick.
                if (prevTitle?.isLive(now.toEpochMillis()) != true) {
                    // We are _not_ playing the same title as the current title, update it
                    val newTitle: Title? = currentChannel?.currentLiveProgram(now)

                    // Avoid spurious update calls from false title changes if we played an
                    // interval without a title and then the same title we had before
                    val wasUpdated = !(
                        newTitle == prevTitle &&
                            (noTitle || newTitle != null || prevTitle != null)
                        )

                    // Example: the first gap gives both titles as null with noTitle false, so
                    // wasUpdated is true and null is reported once. noTitle then becomes true, so
                    // the following null ticks report nothing.
                    noTitle = (newTitle == null && prevTitle == null)

                    currentTitle = newTitle
                    if (wasUpdated) {
                        Logger.debug("title update: $newTitle")
                        listener(streamId, nowPlaying, newTitle)
                    }
                }
            }

            is VodPlayerMoment -> {
                // Only TitleItem carries a VOD title; for other items the moment is ignored.
                val newTitle: Title? = (nowPlaying as? TitleItem)?.title
                if (newTitle == null) return

                val updatedTitle = when (newTitle) {
                    // An unchanged title is reported only once, because currentTitle is updated
                    // below when a notification fires.
                    currentTitle -> {
                        // No update from programmatic Title
                        null
                    }
                    else -> {
                        // Notify of new title.
                        newTitle
                    }
                }

                if (updatedTitle != null) {
                    Logger.debug("title update: $updatedTitle")
                    currentTitle = updatedTitle
                    listener(streamId, nowPlaying, updatedTitle)
                }
            }
        }
    }
}
