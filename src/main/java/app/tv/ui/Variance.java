package app.tv.ui;

import enums.AppHelpers;

import app.ui.helpers.UiUtils;

/**
 * values() returns constants in declaration order: INVARIANT, IN, then OUT.
 */
public enum Variance {
    INVARIANT,
    IN,
    OUT;

    private static final AppHelpers $ENTRIES = UiUtils.createEnumEntries(values());

    public static AppHelpers getEntries() {
        return $ENTRIES;
    }
}
