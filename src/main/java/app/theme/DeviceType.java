package app.theme;

public enum DeviceType {
    TV,
    TABLET,
    MOBILE;

    /**
     * Built once from values(), whose order is TV, TABLET, MOBILE.
     */
    private static final l8.a_2 $ENTRIES = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return $ENTRIES;
    }
}
