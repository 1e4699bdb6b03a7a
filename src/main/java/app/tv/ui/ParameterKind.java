/*
 * Three parameter kinds. getEntries returns the EnumEntries list built once from values() when the
 * enum loads.
 */
package app.tv.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum ParameterKind {
    INSTANCE,
    EXTENSION_RECEIVER,
    VALUE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
