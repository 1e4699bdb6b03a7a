package app.launchdarkly;

import enums.EnumEntries;
import app.ui.helpers.UiUtils;

/**
 * Device categories. The entries list is built once, in declaration order.
 */
public enum DeviceCategory {
    TV,
    Tablet,
    Mobile;

    private static final EnumEntries $ENTRIES = UiUtils.createEnumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
