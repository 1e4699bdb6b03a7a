package app.analytics2;

public enum PlaybackEvent {
    PAUSE("pause"),
    STOP("stop"),
    END("end"),
    /**
     * Strings may contain spaces, e.g. "stop to background", so they are not identifiers.
     */
    BACKGROUND("stop to background"),
    KEEP_ALIVE("keep alive");

    private final String event;

    private static final l8.a_2 entries = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return entries;
    }

    PlaybackEvent(String event) {
        this.event = event;
    }

    public final String getEvent() {
        return this.event;
    }
}
