/*
 * Two player modes, with an entries list built once from values() and reused by getEntries.
 */
package zb;


import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerMode {
    SECONDARY,
    PLAYER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
