package app.analytics2;

public enum AccessSource {
    EPG("epg"),
    SHORTCUT("shortcut");

    /**
     * Lowercase label for each source, returned unchanged by getText.
     */
    private final String text;

    AccessSource(String text) {
        this.text = text;
    }

    private static final l8.a_2 entries = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return entries;
    }

    public final String getText() {
        return this.text;
    }
}
