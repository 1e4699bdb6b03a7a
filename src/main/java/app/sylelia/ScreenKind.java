package app.sylelia;

public enum ScreenKind {
    PAGE,
    PROVIDER_DIALOG,
    CONSENT_DIALOG;

    /**
     * Built once, when the class is initialised, from values() in declaration order.
     */
    private static final l8.a_2 entries = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return entries;
    }
}
