package app.launchdarkly;

import enums.EnumEntries;
import app.ui.helpers.UiUtils;

/**
 * App platforms. The entries list is built once, in declaration order.
 */
public enum AppPlatform {
    AndroidMobile,
    AndroidTv;

    private static final EnumEntries $ENTRIES = UiUtils.createEnumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
