package app.widget;

import app.ui.helpers.UiUtils;

import kotlin.enums.EnumEntries;

public enum EntryKind {
    EPG,
    SHORTCUT;

    /**
     * Computed once at class init; getEntries always returns this instance.
     */
    private static final EnumEntries<EntryKind> ENTRIES = UiUtils.createEnumEntries(values());

    public static EnumEntries<EntryKind> getEntries() {
        return ENTRIES;
    }
}
