/*
 * Enum of two entry kinds, EPG and SHORTCUT, exposing its constants as one EnumEntries list.
 */
package app.widget;


import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EntryKind {
    EPG,
    SHORTCUT;

    /**
     * Built once at class initialization, so getEntries returns the same instance on each call.
     */
    private static final EnumEntries<EntryKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EntryKind> getEntries() {
        return ENTRIES;
    }
}
