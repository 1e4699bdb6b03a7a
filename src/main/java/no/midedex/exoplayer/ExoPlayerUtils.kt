/*
 * Picks a localized audio-channel label for an audio track from its codec string.
 */
package no.midedex.exoplayer

import android.content.Context

import no.midedex.player.Audio

object ExoPlayerUtils {

    fun buildAudioChannelString(context: Context, audio: Audio): String {
        // Any codec containing "ac-3" counts as 5.1 surround, and every other codec, including an
        // empty string, falls back to stereo.
        return if (audio.codec.contains("ac-3")) {
            context.getString(R.string.surround_5_point_1)
        } else {
            context.getString(R.string.stereo)
        }
    }
}
