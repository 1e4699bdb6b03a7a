/*
 * Captures the EventTime, load info and media load data of one load. When invoked with a
 * PlayerListener, it forwards them to one of three callbacks chosen by kind; the same three values
 * reach the listener unchanged whichever callback is picked.
 */
package app.player.events;

import c2.q_2;
import c2.v;

public final class LoadEventDispatch implements O1.i_2 {
    /**
     * 0 maps to onLoadCanceled, 1 to onLoadCompleted, and any other value, for example 2 or -1, to
     * onLoadStarted.
     */
    public final int kind;
    public final EventTime eventTime;
    public final q_2 loadEventInfo;
    public final v mediaLoadData;

    public LoadEventDispatch(
            EventTime eventTime,
            q_2 loadEventInfo,
            v mediaLoadData,
            int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        EventTime eventTime = this.eventTime;
        q_2 loadEventInfo = this.loadEventInfo;
        v mediaLoadData = this.mediaLoadData;
        // A non-PlayerListener object throws ClassCastException here, before kind is consulted.
        PlayerListener playerListener = (PlayerListener) obj;
        switch (kind) {
            case 0:
                playerListener.onLoadCanceled(
                        eventTime,
                        loadEventInfo,
                        mediaLoadData);
                break;
            case 1:
                playerListener.onLoadCompleted(
                        eventTime,
                        loadEventInfo,
                        mediaLoadData);
                break;
            default:
                playerListener.onLoadStarted(
                        eventTime,
                        loadEventInfo,
                        mediaLoadData);
                break;
        }
    }
}
