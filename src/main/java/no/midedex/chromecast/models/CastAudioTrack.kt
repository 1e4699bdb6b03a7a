/*
 * Converts Cast media tracks into simple audio track records and looks one up by language.
 */
package no.midedex.chromecast.models

import com.google.android.gms.cast.MediaTrack

data class CastAudioTrack(
        val language: String,
        val enabled: Boolean)

/**
 * Returns the first exact match, or null when none matches.
 */
fun List<CastAudioTrack>.fromLanguage(language: String): CastAudioTrack? {
    return find { it.language == language }
}

fun mapChromecastMediaTrackToAudioTrack(mediaTracks: List<MediaTrack>,
                                        activeMediaTrackIds: LongArray): List<CastAudioTrack> {

    val audioTracks = mediaTracks.filter { it.type == MediaTrack.TYPE_AUDIO }
    return audioTracks.map {
        val language = it.language.orEmpty()
        // A track is enabled when its id appears in the active id array.
        val enabled = activeMediaTrackIds.contains(it.id)
        CastAudioTrack(language, enabled)
    }
}
