/*
 * Pairs five playback events with the strings returned by getEvent. Some strings hold spaces and
 * differ from the constant names, for example BACKGROUND gives "stop to background" and KEEP_ALIVE
 * gives "keep alive".
 */
package app.analytics2;

public enum PlaybackEvent {
    PAUSE("pause"),
    STOP("stop"),
    END("end"),
    BACKGROUND("stop to background"),
    KEEP_ALIVE("keep alive");

    private final String event;

    private static final kotlin.enums.EnumEntries<PlaybackEvent> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<PlaybackEvent> getEntries() {
        return entries;
    }

    PlaybackEvent(String event) {
        this.event = event;
    }

    public final String getEvent() {
        return this.event;
    }
}
