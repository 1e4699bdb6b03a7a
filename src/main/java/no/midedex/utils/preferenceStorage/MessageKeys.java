package no.midedex.utils.preferenceStorage;

import db.ComposeHelpers;

public abstract class MessageKeys {
    /**
     * Built with createTitle, like the language keys in SettingsKeys.
     */
    public static final v1.e_2 lastMessageIdKey = ComposeHelpers.createTitle("LAST_MESSAGE_ID");
}
