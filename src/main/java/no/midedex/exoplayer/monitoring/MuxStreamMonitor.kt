/*
 * Reports playback of one ExoPlayer to the Mux analytics SDK. The constructor turns PlayerData and
 * StreamData into Mux player and video metadata and hands both to a single MuxStatsExoPlayer.
 * changeStream and release then act on that same object for the rest of the monitor's life.
 */
package no.midedex.exoplayer.monitoring

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import timber.log.Timber

class MuxStreamMonitor(
    context: Context,
    player: ExoPlayer,
    playerData: PlayerData,
    streamData: StreamData,
    surfaceView: View?
) : StreamMonitor {
    private val muxStatsExoPlayer: MuxStatsExoPlayer;

    init {
        val customerPlayerData = playerData.toCustomerPlayerData()

        muxStatsExoPlayer = MuxStatsExoPlayer(
            context, player, playerData.name,
            customerPlayerData, streamData.toCustomerVideoData()
        ).also { logger->
            Timber.d("Created MuxStatsExoPlayer")
            // setPlayerView is called only when a view was given.
            surfaceView?.let { logger.setPlayerView(it) }
        };
    }

    override fun changeStream(streamData: StreamData) {
        Timber.d("Changing stream to: $streamData")
        // The existing MuxStatsExoPlayer is reused, so a new stream is reported as a video change
        // on the same player, not as a new monitor.
        muxStatsExoPlayer.videoChange(streamData.toCustomerVideoData())
    }

    override fun release() {
        Timber.d("Releasing mux")
        // Both changeStream and release work on the one MuxStatsExoPlayer built in init.
        muxStatsExoPlayer.release();
    }

    private fun StreamData.toCustomerVideoData() : CustomerVideoData {
        return CustomerVideoData().also {
            it.videoId = this.id
            it.videoTitle = this.title
            it.videoStreamType = this.streamType.value
            // Optional fields are set only when non-null, so a missing value leaves the
            // CustomerVideoData field as it was constructed.
            this.contentType?.let { contentType -> it.videoContentType =  contentType.value }
            this.seriesName?.let { seriesName -> it.videoSeries = seriesName  }
            this.producer?.let { producer -> it.videoProducer = producer  }
        }
    }

    /**
     * The player name goes both here and, separately, as a constructor argument of
     * MuxStatsExoPlayer.
     */
    private fun PlayerData.toCustomerPlayerData() = CustomerPlayerData().also {
        it.viewerUserId = this.hashedUserId
        it.playerName = this.name
        it.playerVersion = this.version
        it.subPropertyId = this.brand
        it.environmentKey = this.environmentKey
    }
}
