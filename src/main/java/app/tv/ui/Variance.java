/*
 * Three variance kinds. getEntries returns the entry list built once from values() when the enum
 * loads.
 */
package app.tv.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum Variance {
    INVARIANT,
    IN,
    OUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
