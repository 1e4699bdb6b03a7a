/*
 * Flips one stored boolean video setting. toggleId picks the settings key; invoke reads
 * toggleState, negates it and writes the result through the settings page's PreferenceStorage.
 * toggleState is only read here, never set.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import no.midedex.app.account.settings.VideoSettingsPage;
import no.midedex.utils.preferenceStorage.PreferenceStorage;
import no.midedex.utils.preferenceStorage.SettingsKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreferenceToggleAction implements Function0<Unit> {
    /**
     * 0 targets the hard-of-hearing key, 1 picture-in-picture, 2 player diagnostics, and any other
     * value the start-over dialog key.
     */
    public final int toggleId;
    public final VideoSettingsPage settingsPage;
    public final MutableState<Boolean> toggleState;

    @Override
    public final Unit invoke() {
        switch (this.toggleId) {
            case 0: {
                PreferenceStorage storage = VideoSettingsPage.getPreferenceStorage(this.settingsPage);
                // A null in the state throws NullPointerException on unboxing; a true value is
                // written back as false.
                boolean newValue = !(Boolean) this.toggleState.getValue();
                Boolean valOf = newValue;
                // getClass() only dereferences storage, so a null storage fails here before edit
                // is reached.
                storage.getClass();
                storage.edit(SettingsKeys.hardOfHearingKey, valOf);
                return Unit.INSTANCE;
            }
            case 1: {
                PreferenceStorage storage = VideoSettingsPage.getPreferenceStorage(this.settingsPage);
                boolean newValue = !(Boolean) this.toggleState.getValue();
                Boolean valOf = newValue;
                storage.getClass();
                storage.edit(SettingsKeys.pictureInPictureEnabledKey, valOf);
                return Unit.INSTANCE;
            }
            case 2: {
                PreferenceStorage storage = VideoSettingsPage.getPreferenceStorage(this.settingsPage);
                boolean newValue = !(Boolean) this.toggleState.getValue();
                Boolean valOf = newValue;
                storage.getClass();
                storage.edit(SettingsKeys.displayPlayerDiagnosticsKey, valOf);
                return Unit.INSTANCE;
            }
            default: {
                PreferenceStorage storage = VideoSettingsPage.getPreferenceStorage(this.settingsPage);
                boolean newValue = !(Boolean) this.toggleState.getValue();
                Boolean valOf = newValue;
                storage.getClass();
                storage.edit(SettingsKeys.showStartOverDialogKey, valOf);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * toggleId comes last in the parameters, so new PreferenceToggleAction(page, state, 2) toggles
     * the diagnostics key.
     */
    public PreferenceToggleAction(VideoSettingsPage settingsPage, MutableState<Boolean> toggleState, int toggleId) {
        this.toggleId = toggleId;
        this.settingsPage = settingsPage;
        this.toggleState = toggleState;
    }
}
