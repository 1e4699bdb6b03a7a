/*
 * Keeps the reason, EventTime and old and new positions of a position jump. When invoked with a
 * PlayerListener, it passes them to onPositionDiscontinuity.
 */
package app.player.events;

import androidx.media3.common.W_2;

public final class PositionDiscontinuityEvent implements O1.i_2 {
    public final EventTime eventTime;
    public final int reason;
    public final W_2 oldPosition;
    public final W_2 newPosition;

    /**
     * The constructor takes reason first, matching the listener method's order rather than the
     * field order.
     */
    public PositionDiscontinuityEvent(
            int reason, EventTime eventTime, W_2 oldPosition, W_2 newPosition) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerListener playerListener = (PlayerListener) obj;
        // A null listener throws NullPointerException here, before any field is read or the
        // callback is made.
        playerListener.getClass();

        EventTime eventTime = this.eventTime;
        W_2 oldPosition = this.oldPosition;
        W_2 newPosition = this.newPosition;
        playerListener.onPositionDiscontinuity(this.reason, eventTime, oldPosition, newPosition);
    }
}
