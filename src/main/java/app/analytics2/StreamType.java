package app.analytics2;

public enum StreamType {
    /**
     * DIRECT and ARCHIVE use "direkte" and "arkiv", not their constant names.
     */
    DIRECT("direkte"),
    ARCHIVE("arkiv"),
    TVOD("tvod"),
    VOD("vod");

    private final String type;

    private static final l8.a_2 entries = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return entries;
    }

    StreamType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
