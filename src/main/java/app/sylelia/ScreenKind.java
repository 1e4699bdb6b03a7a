/*
 * Names three screen states (page, provider dialog and consent dialog) with an entries list built
 * once from values().
 */
package app.sylelia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenKind {
    PAGE,
    PROVIDER_DIALOG,
    CONSENT_DIALOG;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
