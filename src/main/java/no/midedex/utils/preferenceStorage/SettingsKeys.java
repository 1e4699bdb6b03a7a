package no.midedex.utils.preferenceStorage;

import db.ComposeHelpers;

public abstract class SettingsKeys {
    /**
     * The keys are grouped by factory. createIdentifier builds the flag-style names and
     * createTitle builds the two language keys. createKey builds quality, age limit and last
     * channel, and createLabel builds only LAST_SYNC_EPG_DATE.
     */
    public static final v1.e_2 autodetect51AudioKey = ComposeHelpers.createIdentifier("PREFERENCE_AUTODETECT51_AUDIO");
    public static final v1.e_2 subtitleLanguageKey = ComposeHelpers.createTitle("PREFERENCE_SUBTITLE_LANGUAGE");
    public static final v1.e_2 hardOfHearingKey = ComposeHelpers.createIdentifier("PREFERENCE_HARD_OF_HEARING");
    public static final v1.e_2 audioLanguageKey = ComposeHelpers.createTitle("PREFERENCE_AUDIO_LANGUAGE");
    public static final v1.e_2 qualitySelectionKey = ComposeHelpers.createKey("PREFERENCE_QUALITY_SELECTION");
    public static final v1.e_2 lastSyncEpgDateKey = ComposeHelpers.createLabel("LAST_SYNC_EPG_DATE");
    public static final v1.e_2 ageLimitKey = ComposeHelpers.createKey("AGE_LIMIT");
    public static final v1.e_2 displayPlayerDiagnosticsKey = ComposeHelpers.createIdentifier("DISPLAY_PLAYER_DIAGNOSTICS");
    public static final v1.e_2 trailersEnabledKey = ComposeHelpers.createIdentifier("IS_TRAILERS_ENABLED");
    public static final v1.e_2 lastWatchedChannelKey = ComposeHelpers.createKey("LAST_WATCHED_CHANNEL");
    public static final v1.e_2 pictureInPictureEnabledKey = ComposeHelpers.createIdentifier("IS_PICTURE_IN_PICTURE_ENABLED");
    public static final v1.e_2 securityLevelL3Key = ComposeHelpers.createIdentifier("SECURITY_LEVEL_L3");

    public static final v1.e_2 showStartOverDialogKey = ComposeHelpers.createIdentifier("SHOW_START_OVER_DIALOG");
}
