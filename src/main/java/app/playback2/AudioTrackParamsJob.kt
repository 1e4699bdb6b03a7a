/*
 * Applies the user's stored playback preferences to the player's track selector. It reads the
 * audio language, subtitle language, video bitrate cap and AC-3 preference, copies the selector's
 * current parameters into a builder, overrides those fields and applies the rebuilt Parameters.
 * TrackSelectionObserver launches it once per channel load.
 */
package app.playback2

import androidx.media3.common.Tracks
import androidx.media3.common.l0_2
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import no.midedex.utils.preferenceStorage.SettingsKeys
import trackselection.Parameters
import trackselection.ParametersBuilder

class AudioTrackParamsJob(val viewModel: PlayerViewModel, val tracks: Tracks) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no track selector the job ends before reading any preference.
        val trackParams = viewModel.trackSelector ?: return
        val preferredAudioLanguage: String? = viewModel.preferences.get(SettingsKeys.audioLanguageKey, "no").first()
        val preferredSubtitleLanguage: String? = viewModel.preferredSubtitleLanguage()
        val targetBitrate = viewModel.maxVideoBitrate(tracks)
        val isDolbyMax: Boolean? = viewModel.preferences.get(SettingsKeys.preferAc3AudioKey, true).first()
        val langParams1 = ParametersBuilder(trackParams.currentParameters())
        langParams1.preferredAudioLanguages = if (preferredAudioLanguage == null) {
            l0_2.e(emptyArray<String>())
        } else {
            l0_2.e(arrayOf(preferredAudioLanguage))
        }
        langParams1.maxVideoBitrate = targetBitrate
        langParams1.preferredTextLanguages = if (preferredSubtitleLanguage == null) {
            l0_2.e(emptyArray<String>())
        } else {
            l0_2.e(arrayOf(preferredSubtitleLanguage))
        }
        // A null or false preference leaves the builder's mime-type list as copied from the
        // current parameters.
        if (isDolbyMax == true) {
            val mimeTypes = ImmutableList.x(arrayOf("audio/ac3"))
            langParams1.preferredAudioMimeTypes = mimeTypes
        }
        trackParams.applyParameters(Parameters(langParams1))
    }
}
