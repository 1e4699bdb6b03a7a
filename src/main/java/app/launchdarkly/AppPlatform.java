/*
 * Lists the two app platforms, with an ordered entries list built once from values().
 */
package app.launchdarkly;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppPlatform {
    AndroidMobile,
    AndroidTv;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
