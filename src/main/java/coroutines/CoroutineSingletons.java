package coroutines;

import enums.EnumEntries;
import app.ui.helpers.UiUtils;

/**
 * Coroutine state markers. The entries list is built once from values().
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntries $ENTRIES = UiUtils.createEnumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
