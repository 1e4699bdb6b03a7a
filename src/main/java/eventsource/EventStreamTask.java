/*
 * Runnable that performs one of three callbacks on an AsyncEventHandler's handler, chosen by kind.
 * Kind 0 logs that the event stream closed, and kind 1 logs that it started and reports startup
 * timing. Any other kind only casts the handler. Every branch catches exceptions and passes them
 * to owner.handleError, so a failing callback does not escape the running thread.
 */
package eventsource;

import com.launchdarkly.sdk.android.E_2;
import com.launchdarkly.sdk.android.G_2;

import diagnostics.StreamInitRecorder;
import handler.AsyncEventHandler;

public final class EventStreamTask implements Runnable {
    public final AsyncEventHandler owner;
    // Selects which handler callback run() performs
    public final int kind;

    public EventStreamTask(AsyncEventHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * This constructor always sets kind 2, which selects the default branch of run().
     */
    public EventStreamTask(AsyncEventHandler owner, String threadName) {
        this.kind = 2;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int handleEvent = this.kind;
        AsyncEventHandler owner = this.owner;
        switch (handleEvent) {
            case 0:
                try {
                    G_2 eventStream = ((E_2) owner.handler).b;
                    eventStream.m.u("Closed LaunchDarkly EventStream");
                    return;
                } catch (Exception e) {
                    owner.handleError(e);
                    return;
                }
            case 1:
                try {
                    G_2 eventStream = ((E_2) owner.handler).b;
                    eventStream.m.u("Started LaunchDarkly EventStream");
                    StreamInitRecorder streamingDataSourceUpdateSink = eventStream.k;
                    if (streamingDataSourceUpdateSink != null) {
                        // elapsed is the current time minus eventStream.l, cast to int: if l is
                        // 1000 and now is 1450, recordStreamInit receives 1000 and 450.
                        int elapsed = ((int) (System.currentTimeMillis() - eventStream.l));
                        long startTime = eventStream.l;
                        streamingDataSourceUpdateSink.recordStreamInit(startTime, elapsed, false);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    owner.handleError(e);
                    return;
                }
            default:
                try {
                    E_2 eventHandler = (E_2) owner.handler;
                    eventHandler.getClass();
                    return;
                } catch (Exception e) {
                    owner.handleError(e);
                    return;
                }
        }
    }
}
