package app.tv.ui;

import enums.AppHelpers;

import app.ui.helpers.UiUtils;

/**
 * Ordinals follow declaration order; getEntries returns one instance built at load.
 */
public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final AppHelpers $ENTRIES = UiUtils.createEnumEntries(values());

    public static AppHelpers getEntries() {
        return $ENTRIES;
    }
}
