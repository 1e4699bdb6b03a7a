/*
 * Snapshot of one player event: the timeline, window index, media period and position the event
 * refers to, the same four for what is current, plus a realtime stamp and the total buffered
 * duration. All fields are final and set once by the constructor. equals and hashCode both cover
 * all ten fields, so two snapshots are equal only when every field matches, and equal snapshots
 * hash the same.
 */
package app.player.events;

import androidx.media3.common.g0_2;

import c2.z_2;

import java.util.Arrays;

public final class EventTime {
    public final int currentWindowIndex;
    public final long currentPositionMs;
    public final long totalBufferedDurationMs;
    public final long realtimeMs;
    public final g0_2 timeline;
    public final int windowIndex;
    public final z_2 mediaPeriodId;
    public final long eventPositionMs;
    public final g0_2 currentTimeline;
    public final z_2 currentMediaPeriodId;

    /**
     * The order is realtime, the four event-side values, the four current-side values, then
     * buffered duration; neighbouring longs such as currentPositionMs and totalBufferedDurationMs
     * would compile silently if swapped.
     */
    public EventTime(
            long realtimeMs,
            g0_2 timeline,
            int windowIndex,
            z_2 mediaPeriodId,
            long eventPositionMs,
            g0_2 currentTimeline,
            int currentWindowIndex,
            z_2 currentMediaPeriodId,
            long currentPositionMs,
            long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPositionMs = eventPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPositionMs = currentPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = false;
        if (this == o) {
            return true;
        }
        // A null or an object of any other class compares unequal; the exact class check stands in
        // for instanceof.
        if (o != null && EventTime.class == o.getClass()) {
            EventTime eventTime = (EventTime) o;
            // The six primitive fields are compared first, so a mismatch there short-circuits
            // before the object comparisons through nc.d_2.q.
            if (this.realtimeMs == eventTime.realtimeMs
                    && this.windowIndex == eventTime.windowIndex
                    && this.eventPositionMs == eventTime.eventPositionMs
                    && this.currentWindowIndex == eventTime.currentWindowIndex
                    && this.currentPositionMs == eventTime.currentPositionMs
                    && this.totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                    && nc.d_2.q(this.timeline, eventTime.timeline)
                    && nc.d_2.q(this.mediaPeriodId, eventTime.mediaPeriodId)
                    && nc.d_2.q(
                            this.currentTimeline, eventTime.currentTimeline)
                    && nc.d_2.q(
                            this.currentMediaPeriodId, eventTime.currentMediaPeriodId)) {
                z = true;
            }

            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields as equals, boxing the primitives into one array; a null
        // timeline or period id contributes 0 rather than throwing.
        return Arrays.hashCode(
                new Object[] {
                    Long.valueOf(this.realtimeMs),
                    this.timeline,
                    Integer.valueOf(this.windowIndex),
                    this.mediaPeriodId,
                    Long.valueOf(this.eventPositionMs),
                    this.currentTimeline,
                    Integer.valueOf(this.currentWindowIndex),
                    this.currentMediaPeriodId,
                    Long.valueOf(this.currentPositionMs),
                    Long.valueOf(this.totalBufferedDurationMs)
                });
    }
}
