/*
 * Pairs each playback device with the string from getDevice: "mobile", "chromecast" or "tv".
 * getEntries returns one list of all three, built once from values().
 */
package app.analytics2;

public enum DeviceType {
    MOBILE("mobile"),
    CHROMECAST("chromecast"),
    TV("tv");

    private final String device;

    private static final kotlin.enums.EnumEntries<DeviceType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<DeviceType> getEntries() {
        return entries;
    }

    DeviceType(String device) {
        this.device = device;
    }

    public final String getDevice() {
        return this.device;
    }
}
