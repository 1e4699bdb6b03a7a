package no.midedex.utils.preferenceStorage;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class MessageKeys {
    /**
     * Built with stringKey, like the language keys in SettingsKeys.
     */
    public static final Preferences.Key<String> lastMessageIdKey = PreferencesKeys.stringKey("LAST_MESSAGE_ID");
}
