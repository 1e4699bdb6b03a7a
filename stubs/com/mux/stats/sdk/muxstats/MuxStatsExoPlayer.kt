// Stand-in for Mux Data's MuxStatsExoPlayer (the Mux SDK is not served): keeps the current video
// data and sends nothing anywhere.
package com.mux.stats.sdk.muxstats

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData

class MuxStatsExoPlayer(
    context: Context,
    player: ExoPlayer,
    val playerName: String,
    val customerPlayerData: CustomerPlayerData,
    var customerVideoData: CustomerVideoData
) {
    fun setPlayerView(view: View) {}

    fun videoChange(videoData: CustomerVideoData) {
        customerVideoData = videoData
    }

    fun release() {}
}
