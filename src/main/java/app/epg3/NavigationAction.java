package app.epg3;

import enums.EnumEntries;
import app.ui.helpers.UiUtils;

public enum NavigationAction {
    Back;

    /**
     * Built once from values(), so getEntries always returns the same object.
     */
    private static final EnumEntries $ENTRIES = UiUtils.createEnumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
