/*
 * Defines the contract that playback code uses to report streams, plus a factory that picks the
 * implementation from the Player type.
 */
package no.midedex.exoplayer.monitoring

import android.content.Context
import android.view.View
import no.midedex.exoplayer.ExoPlayer
import no.midedex.player.Player

interface StreamMonitor {
    fun changeStream(streamData: StreamData)
    fun release()

    companion object {
        // Only this package's ExoPlayer wrapper with a non-null exoPlayerInstance yields a
        // monitor, a MuxStreamMonitor. Any other Player, or a wrapper without an instance, throws
        // RuntimeException.
        fun getStreamMonitor(
            context: Context,
            player: Player,
            playerData: PlayerData,
            streamData: StreamData,
            surfaceView: View?
        ): StreamMonitor {
            when (player) {
                is ExoPlayer -> {
                    return MuxStreamMonitor(
                        context,
                        player.exoPlayerInstance
                            ?: throw RuntimeException("Tried to create a MuxStreamMonitor without an ExoPlayer instance"),
                        playerData, streamData, surfaceView
                    )
                }
                else -> throw RuntimeException("Tried to create a StreamMonitor with something that is not ExoPlayer")
            }
        }
    }
}
