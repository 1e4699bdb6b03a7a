package app.analytics2;

public enum NavigationSource {
    /**
     * COVER_PAGE maps to "asset", so its string differs from the constant name.
     */
    COVER_PAGE("asset"),
    MY_ACCOUNT("my account");

    private final String value;

    private static final l8.a_2 entries = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return entries;
    }

    NavigationSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
