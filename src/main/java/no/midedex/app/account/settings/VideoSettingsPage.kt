/*
 * Renders the video settings screen: a quality selection read from preference storage plus four
 * on/off toggles. Each toggle pairs a label resource with remembered state for one SettingsKeys
 * entry and its default, and the toggle's position in the list becomes its action id, so
 * reordering the list changes which id each setting gets. Writes go through
 * preferenceStorage::edit, and the companion exposes the same storage to static callers.
 */
package no.midedex.app.account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.ui2.PreferenceToggleAction
import app.home.setComposeContent
import no.midedex.app.R
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys
import org.koin.android.ext.android.inject

class VideoSettingsPage : Fragment() {
    private val preferenceStorage: PreferenceStorageDatabase by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setComposeContent {
        // The quality flow defaults to -1 when nothing is stored and collectAsState starts at
        // null, so the content first gets null, then the stored value or -1.
        VideoSettingsContent(changeStorage = preferenceStorage::edit, toggles = videoToggles(),
            stored = preferenceStorage.get(SettingsKeys.qualitySelectionKey, -1).collectAsState(null).value)
    }

    /** The on/off settings; each switch writes the opposite of the value it shows (PreferenceToggleAction, by index). */
    @Composable
    private fun videoToggles(): List<VideoToggle> = listOf(
        R.string.settings_hard_of_hearing to rememberSetting(preferenceStorage, SettingsKeys.hardOfHearingKey, false),
        R.string.settings_picture_in_picture to rememberSetting(preferenceStorage, SettingsKeys.pictureInPictureEnabledKey, true),
        R.string.settings_player_diagnostics to rememberSetting(preferenceStorage, SettingsKeys.displayPlayerDiagnosticsKey, false),
        R.string.settings_start_over_dialog to rememberSetting(preferenceStorage, SettingsKeys.showStartOverDialogKey, true),
    ).mapIndexed { id, (label, state) -> VideoToggle(stringResource(label), state, PreferenceToggleAction(this, state, id)::invoke) }

    companion object {
        @JvmStatic
        fun getPreferenceStorage(page: VideoSettingsPage): PreferenceStorage = page.preferenceStorage
    }
}
