/*
 * Lists the three device categories TV, Tablet and Mobile, with an entries list built once from
 * values().
 */
package app.launchdarkly;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceCategory {
    TV,
    Tablet,
    Mobile;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
