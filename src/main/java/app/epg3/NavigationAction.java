/*
 * Defines an enum with the single constant Back. getEntries returns the list built once from
 * values() when the class loads.
 */
package app.epg3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationAction {
    Back;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
