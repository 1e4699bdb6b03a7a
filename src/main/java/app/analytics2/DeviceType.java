package app.analytics2;

/**
 * Each constant carries its lowercase name as the string from getDevice.
 */
public enum DeviceType {
    MOBILE("mobile"),
    CHROMECAST("chromecast"),
    TV("tv");

    private final String device;

    private static final l8.a_2 entries = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return entries;
    }

    DeviceType(String device) {
        this.device = device;
    }

    public final String getDevice() {
        return this.device;
    }
}
