package zb;

import app.ui.helpers.UiUtils;

import enums.EntryList;

public enum PlayerMode {
    SECONDARY,
    PLAYER;

    /**
     * Built once at class load, so every call returns the same list.
     */
    private static final EntryList $ENTRIES = UiUtils.createEnumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
