/*
 * Wraps an EventTime and one int for later delivery to a PlayerListener. The three-argument
 * constructor sets kind 0, so invoke calls onTimelineChanged; the two-argument one sets kind 1, so
 * invoke calls onPlaybackStateChanged.
 */
package app.player.events;

public final class EventDispatch implements O1.i_2 {
    public final int kind;
    public final EventTime eventTime;
    /**
     * Passed unchanged as the int argument of whichever listener method kind selects.
     */
    public final int value;

    public EventDispatch(EventTime eventTime, int positionMs, long durationMs) {
        kind = 0;
        this.eventTime = eventTime;
        this.value = positionMs;
    }

    public EventDispatch(EventTime eventTime, int state) {
        kind = 1;
        this.eventTime = eventTime;
        this.value = state;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerListener playerListener = (PlayerListener) obj;
        switch (kind) {
            case 0:
                playerListener.onTimelineChanged(eventTime, value);
                break;
            default:
                playerListener.onPlaybackStateChanged(eventTime, value);
                break;
        }
    }
}
