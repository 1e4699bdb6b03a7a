/*
 * Device classes, declared in the order TV, TABLET, MOBILE; SwitchMaps indexes its table by these
 * ordinals.
 */
package app.theme;

public enum DeviceType {
    TV,
    TABLET,
    MOBILE;

    private static final kotlin.enums.EnumEntries<DeviceType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<DeviceType> getEntries() {
        return $ENTRIES;
    }
}
