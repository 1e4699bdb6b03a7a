/*
 * Possible results of checking whether external playback can start. AvailabilitySwitchMap indexes
 * by these ordinals, so reordering the constants moves its slots.
 */
package app.evtetix;


import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackAvailability {
    CONSENT_NOT_GRANTED,
    APP_NOT_INSTALLED,
    SERVICE_NOT_ACTIVATED,
    PLAYABLE;

    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
