/*
 * Rebuilds the cast track lists from the receiver's media status and media info, then checks that
 * the receiver plays the selected playable. Every castHelper read runs on the main thread, and the
 * results are mapped to CastAudioTrack and CastSubtitleTrack lists and written to view model
 * fields. A mismatch in details links triggers a reload of the selected playable.
 */
package app.cast

import app.cast.models.CastAudioTrack
import app.cast.models.CastMetadata
import app.cast.models.CastSubtitleTrack
import app.logging.Logger3
import no.midedex.chromecast.models.Playable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaTracksUpdateCoroutine(private val controller: CastController2, private val metadata: CastMetadata?) {
    suspend fun update() {
        val viewModel = this@MediaTracksUpdateCoroutine.controller.viewModel

        val castHelper = this@MediaTracksUpdateCoroutine.controller.castHelper

        // Without a media session it returns before any view model field is written.
        if (!withContext(Dispatchers.Main) { castHelper.hasMediaSession() }) {
            Logger3.logger.warnMessage("Attempted updating cast metadata when no current cast session was available!")
            return
        }

        // A null status or info gives an empty array or list, so the audio list comes out empty
        // and the subtitle list holds only the off entry.
        val currentTracks = withContext(Dispatchers.Main) { castHelper.fetchMediaStatus() }?.K
            ?: LongArray(0)

        val allTracks = withContext(Dispatchers.Main) { castHelper.fetchMediaInfo() }?.r
            ?: emptyList()

        val duration = withContext(Dispatchers.Main) { castHelper.fetchDuration() }

        viewModel.seekTarget.value = duration

        val audioTracks = allTracks.filter { it.b == 2 }
            .map {
                CastAudioTrack(
                    id = it.a.toString(),
                    title = it.r ?: "",
                    selected = currentTracks.contains(it.a)
                )
            }

        viewModel.loadingState.value = audioTracks

        // A track counts as selected when its a value is among the K ids. If no audio track is
        // selected, mediaTitle keeps its previous value.
        audioTracks.firstOrNull { it.selected }?.also {
            viewModel.mediaTitle.value = it
        }

        // The off entry is always appended last and becomes the muted value when no text track is
        // selected.
        val offTrack = CastSubtitleTrack("off", "off", false)

        val textTracks = allTracks.filter { it.b == 1 && !E9.f_2.j0(it.d ?: "", "vtt") }
            .map {
                CastSubtitleTrack(
                    id = it.a.toString(),
                    title = it.r ?: "",
                    selected = currentTracks.contains(it.a)
                )
            } + offTrack

        viewModel.volume.value = textTracks

        viewModel.muted.value = textTracks.firstOrNull { it.selected } ?: offTrack

        val mediaTitle = this@MediaTracksUpdateCoroutine.metadata?.detailsHref

        // Live compares the channel's details href and VOD compares the title's. Other playables
        // give null, and a null metadata link equal to a null episode link causes no reload.
        val selectedEpisode = when (val p = selectPlayable(this@MediaTracksUpdateCoroutine.controller)) {
            is Playable.Live -> p.channel._links.details?.href
            is Playable.VOD -> p.title._links.details?.href
            else -> null
        }

        // The receiver plays something other than the selected playable
        if (mediaTitle != selectedEpisode) {
            this@MediaTracksUpdateCoroutine.controller.loadSelectedPlayable()
        }
    }
}
