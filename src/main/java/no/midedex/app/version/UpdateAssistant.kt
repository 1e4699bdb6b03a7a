/*
 * Runs a one-time migration when the app is upgraded. When the stored version is 0, it copies the
 * audio and subtitle languages and the app-hop flags from the old RN preference files into current
 * settings, then clears those files. In every case it afterwards stores a fixed version number, so
 * the migration runs only while the stored version still reads 0.
 */
package no.midedex.app.version

import android.content.Context
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.app.version.versionstorage.IVersionStorage
import no.midedex.app.version.versionstorage.RNLocalStorage
import no.midedex.apphopping.AppHopRecorder
import no.midedex.utils.preference_storage.SettingsRepository
import timber.log.Timber

class UpdateAssistant internal constructor(
    private val context: Context,
    private val appHopRecorder: AppHopRecorder,
    private val settingsRepository: SettingsRepository,
    private val versionStorage: IVersionStorage,
    private val rnStorage: RNLocalStorage? = null,
) {
    fun upgrade() {
        Timber.d("Running Upgrade")
        val oldVersionNumber = versionStorage.getVersion()

        // A null version does not equal 0, so null also skips the migration.
        if (oldVersionNumber == 0) {
            Timber.d("Initial install Version(${oldVersionNumber}), trying to upgrade from RN")

            // Uses the injected storage if one was given; otherwise it builds one from context.
            val rnLocalStorage = rnStorage ?: RNLocalStorage(context)

            val audioLang = rnLocalStorage.getAudioLang()
            if (audioLang != null) settingsRepository.postAudioLanguage(audioLang)

            val textLang = rnLocalStorage.getTextLang()
            if (textLang != null) settingsRepository.postSubtitleLanguage(textLang)

            // Any stored string, whatever its content, counts as a recorded hop.
            if (rnLocalStorage.getAppHopping(EvteTixProvider.VIAPLAY) != null) {
                appHopRecorder.recordHop(EvteTixProvider.VIAPLAY)
            }
            if (rnLocalStorage.getAppHopping(EvteTixProvider.NRK) != null) {
                appHopRecorder.recordHop(EvteTixProvider.NRK)
            }

            // Clearing after the reads ensures that a repeated migration would find nothing to
            // copy.
            rnLocalStorage.clear()
        }

        versionStorage.setVersion(20136000)
    }
}
