/*
 * Converts Cast media tracks into text track records and looks one up by language.
 */
package no.midedex.chromecast.models

import com.google.android.gms.cast.MediaTrack

data class CastTextTrack(
        val language: String,
        val showing: Boolean)

fun List<CastTextTrack>.fromLanguage(language: String): CastTextTrack? {
    return find { it.language == language }
}

/**
 * The filter keeps text tracks whose content type is null or lacks the lowercase "vtt". For
 * example, "text/vtt" is dropped, but "text/VTT" and a null type are kept.
 */
fun mapChromecastMediaTrackToTextTrack(mediaTracks: List<MediaTrack>,
                                       activeMediaTrackIds: LongArray): List<CastTextTrack> {
    // Text tracks with a vtt content type are left out
    val textTracks = mediaTracks.filter { it.type == MediaTrack.TYPE_TEXT && it.contentType?.contains("vtt") != true }
    return textTracks.map {
        val language = it.language.orEmpty()
        // showing is true when the track id appears among the active ids.
        val showing = activeMediaTrackIds.contains(it.id)
        CastTextTrack(
                language = language,
                showing = showing
        )
    }
}
