/*
 * Declares the typed DataStore keys for playback, language, age-limit, channel and dialog settings
 * as static constants. Each key's string is the name its value is saved under, so changing a
 * string leaves values saved under the old name unread.
 */
package no.midedex.utils.preferenceStorage;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class SettingsKeys {
    /**
     * The keys are grouped by factory. booleanKey builds the flag-style names and
     * stringKey builds the two language keys. intKey builds quality, age limit and last
     * channel, and longKey builds only LAST_SYNC_EPG_DATE.
     */
    public static final Preferences.Key<Boolean> autodetect51AudioKey = PreferencesKeys.booleanKey("PREFERENCE_AUTODETECT51_AUDIO");
    /**
     * This name is also looked up in the "prefs" shared preferences by the migration in
     * PreferenceStorageDatabase, as are seven other names here.
     */
    public static final Preferences.Key<String> subtitleLanguageKey = PreferencesKeys.stringKey("PREFERENCE_SUBTITLE_LANGUAGE");
    /**
     * Not in that migration's set, so an old shared-preferences value for it is not carried over.
     */
    public static final Preferences.Key<Boolean> hardOfHearingKey = PreferencesKeys.booleanKey("PREFERENCE_HARD_OF_HEARING");
    public static final Preferences.Key<String> audioLanguageKey = PreferencesKeys.stringKey("PREFERENCE_AUDIO_LANGUAGE");
    public static final Preferences.Key<Integer> qualitySelectionKey = PreferencesKeys.intKey("PREFERENCE_QUALITY_SELECTION");
    /**
     * Declared as Long, so a value read through this key is a Long, not an Integer like the other
     * numeric keys.
     */
    public static final Preferences.Key<Long> lastSyncEpgDateKey = PreferencesKeys.longKey("LAST_SYNC_EPG_DATE");
    public static final Preferences.Key<Integer> ageLimitKey = PreferencesKeys.intKey("AGE_LIMIT");
    public static final Preferences.Key<Boolean> displayPlayerDiagnosticsKey = PreferencesKeys.booleanKey("DISPLAY_PLAYER_DIAGNOSTICS");
    public static final Preferences.Key<Boolean> trailersEnabledKey = PreferencesKeys.booleanKey("IS_TRAILERS_ENABLED");
    /**
     * This key and the three after it are also outside that migration's set.
     */
    public static final Preferences.Key<Integer> lastWatchedChannelKey = PreferencesKeys.intKey("LAST_WATCHED_CHANNEL");
    public static final Preferences.Key<Boolean> pictureInPictureEnabledKey = PreferencesKeys.booleanKey("IS_PICTURE_IN_PICTURE_ENABLED");
    public static final Preferences.Key<Boolean> securityLevelL3Key = PreferencesKeys.booleanKey("SECURITY_LEVEL_L3");

    public static final Preferences.Key<Boolean> showStartOverDialogKey = PreferencesKeys.booleanKey("SHOW_START_OVER_DIALOG");
}
