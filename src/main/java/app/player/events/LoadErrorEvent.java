/*
 * Captures the EventTime, load info, media load data and IOException of a failed load. When
 * invoked with a PlayerListener, it passes all four to onLoadError in that order.
 */
package app.player.events;

import c2.q_2;
import c2.v;

import java.io.IOException;

public final class LoadErrorEvent implements O1.i_2 {
    public final EventTime eventTime;
    public final q_2 loadEventInfo;
    public final v mediaLoadData;
    public final IOException error;

    public LoadErrorEvent(
            EventTime eventTime,
            q_2 loadEventInfo,
            v mediaLoadData,
            IOException error,
            boolean wasCanceled) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
    }

    /**
     * The cast in invoke throws ClassCastException if the object given is not a PlayerListener.
     */
    @Override
    public final void invoke(Object obj) {
        ((PlayerListener) obj).onLoadError(
                eventTime, loadEventInfo, mediaLoadData, error);
    }
}
