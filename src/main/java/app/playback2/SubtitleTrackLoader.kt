package app.playback2

import androidx.media3.common.Tracks
import player.VideoQuality
import kotlinx.coroutines.flow.first
import no.midedex.utils.preferenceStorage.SettingsKeys
import sorting.ModeComparator

/**
 * Collects the formats with an id from the given track groups into a sorted
 * quality list. Entries whose value matches the stored selection are marked
 * as preferred.
 */
class SubtitleTrackLoader(
    private val holder: BasePlayerController,
    private val tracks: List<Tracks.Group>,
) {
    suspend fun load() {
        // Read once, so later changes aren't reflected. Without a stored value -1 is used, marking
        // only entries whose value is also -1.
        val preferredQuality = holder.preferences[SettingsKeys.qualitySelectionKey, -1].first()

        // All groups merge into one list; no groups publishes an empty list.
        val qualities = tracks.flatMap { group ->
            List(group.length) { index -> group.getTrackFormat(index) }
                .filter { it.a != null }
                .map { format ->
                    VideoQuality(
                        format.i,
                        format.t,
                        format.s,
                        format.i.toLong(),
                        format.s == preferredQuality,
                    )
                }
        }

        holder.state.videoQualities.l(qualities.sortedWith(ModeComparator(4)))
    }
}
