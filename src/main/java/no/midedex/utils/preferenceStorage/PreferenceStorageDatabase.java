/*
 * Settings storage backed by SettingsStore.INSTANCE (name "prefs"), whose migrations() adds one
 * SharedPreferencesMigration that reads the shared preferences also named "prefs" and brings over
 * eight settings by key name.
 */
package no.midedex.utils.preferenceStorage;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

import no.midedex.utils.DispatcherProvider;

public final class PreferenceStorageDatabase extends PreferenceStorage {

    /**
     * Names come from getName(), so each DataStore key and its old shared-preferences entry must
     * share a string; hardOfHearing, lastWatchedChannel, pictureInPictureEnabled, securityLevelL3
     * and showStartOverDialog are the SettingsKeys left out.
     */
    @Override
    public final Function1<Context, List<DataMigration<Preferences>>> migrations() {
        // Moves the listed keys out of the "prefs" shared preferences; a key left out of this set
        // is not migrated.
        return context -> Collections.singletonList(SharedPreferencesMigrationKt.SharedPreferencesMigration(
                context, "prefs",
                new HashSet<>(Arrays.asList(
                        SettingsKeys.autodetect51AudioKey.getName(), SettingsKeys.subtitleLanguageKey.getName(),
                        SettingsKeys.audioLanguageKey.getName(), SettingsKeys.qualitySelectionKey.getName(),
                        SettingsKeys.lastSyncEpgDateKey.getName(), SettingsKeys.ageLimitKey.getName(),
                        SettingsKeys.displayPlayerDiagnosticsKey.getName(), SettingsKeys.trailersEnabledKey.getName()))));
    }

    /**
     * Each call returns the same singleton, so the store identity never changes between calls.
     */
    @Override
    public final PreferenceStoreType store() {
        return SettingsStore.INSTANCE;
    }

    public PreferenceStorageDatabase(Context context, DispatcherProvider scopeProvider) {
        super(context, scopeProvider);
    }
}
