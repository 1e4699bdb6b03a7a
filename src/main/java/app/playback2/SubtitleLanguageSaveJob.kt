/*
 * Remembers a subtitle choice by writing its language, or "off" for none, to the subtitle language
 * preference when the rules below allow it.
 */
package app.playback2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.logging.Logger
import no.midedex.utils.preferenceStorage.SettingsKeys
import player.Subtitle

class SubtitleLanguageSaveJob(
    val subtitle: Subtitle?,
    val controller: PlayerViewModel,
    val tracks: List<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val language = subtitle?.language ?: "off"
        val strictMode: Boolean? = controller.preferences.get(SettingsKeys.hardOfHearingKey, false).first()
        val isStrictHoH = strictMode == true
        // Each element of tracks must be a Subtitle; the first selected one blocks saving "off"
        // only if it is forced.
        val hasDefaultTrack = tracks.firstOrNull { (it as Subtitle).isSelected } as Subtitle?
        val alreadyDefault = hasDefaultTrack != null && hasDefaultTrack.isForced
        val shouldSave = language == "off" && !alreadyDefault && !isStrictHoH
        val shouldDiscard = subtitle != null && !subtitle.isForced
        // Example: switching subtitles off while a non-forced track is selected and
        // hard-of-hearing is off stores "off"; picking a forced track stores nothing.
        val shouldStore = shouldDiscard || shouldSave
        if (shouldStore) {
            val message = "Storing Subtitle language: " + language + " (" + isStrictHoH + "?), " + subtitle
            Logger.debug(message)
            val sink = controller.preferences
            sink.edit(SettingsKeys.subtitleLanguageKey, language)
        }
    }
}
