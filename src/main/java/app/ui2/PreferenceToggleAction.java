package app.ui2;

import androidx.compose.runtime.Y_2;

import no.midedex.app.account.settings.VideoSettingsPage;
import no.midedex.utils.preferenceStorage.PreferenceStorage;
import no.midedex.utils.preferenceStorage.SettingsKeys;

/**
 * Writes the opposite of the current toggleState to one stored setting, with toggleId choosing the
 * key. toggleState is only read here and never changed.
 */
public final class PreferenceToggleAction implements q8.a_2 {
    public final int toggleId;
    public final VideoSettingsPage settingsPage;
    public final Y_2 toggleState;

    @Override
    public final Object e() {
        // Ids 0 to 2 are listed. Any other id, not only 3, writes showStartOverDialogKey.
        switch (this.toggleId) {
            case 0: {
                PreferenceStorage storage = VideoSettingsPage.getPreferenceStorage(this.settingsPage);
                // Unboxing throws NullPointerException if the state holds null.
                boolean newValue = !(Boolean) this.toggleState.getValue();
                Boolean valOf = newValue;
                // Throws NullPointerException before edit if the page returned no storage.
                storage.getClass();
                storage.edit(SettingsKeys.hardOfHearingKey, valOf);
                return e8.r_2.a;
            }
            case 1: {
                PreferenceStorage storage = VideoSettingsPage.getPreferenceStorage(this.settingsPage);
                boolean newValue = !(Boolean) this.toggleState.getValue();
                Boolean valOf = newValue;
                storage.getClass();
                storage.edit(SettingsKeys.pictureInPictureEnabledKey, valOf);
                return e8.r_2.a;
            }
            case 2: {
                PreferenceStorage storage = VideoSettingsPage.getPreferenceStorage(this.settingsPage);
                boolean newValue = !(Boolean) this.toggleState.getValue();
                Boolean valOf = newValue;
                storage.getClass();
                storage.edit(SettingsKeys.displayPlayerDiagnosticsKey, valOf);
                return e8.r_2.a;
            }
            default: {
                PreferenceStorage storage = VideoSettingsPage.getPreferenceStorage(this.settingsPage);
                boolean newValue = !(Boolean) this.toggleState.getValue();
                Boolean valOf = newValue;
                storage.getClass();
                storage.edit(SettingsKeys.showStartOverDialogKey, valOf);
                return e8.r_2.a;
            }
        }
    }

    public PreferenceToggleAction(VideoSettingsPage settingsPage, Y_2 toggleState, int i) {
        this.toggleId = i;
        this.settingsPage = settingsPage;
        this.toggleState = toggleState;
    }
}
