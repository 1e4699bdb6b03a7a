/*
 * On each call, reads one value from the current TimelineMetrics of a TimelineState, chosen by
 * mode. It returns a boxed Float and falls back to a fixed value when no metrics are present.
 */
package app.epg4;

import kotlin.jvm.functions.Function0;
import app.timeline.TimelineMetrics;
import app.timeline.TimelineState;

public final class ProgressValueSupplier implements Function0 {
    public final int mode;
    public final TimelineState source;

    public ProgressValueSupplier(TimelineState source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Mode 0 gives start, 1 gives max, and any other value gives end. When currentMetrics
        // returns null, the fallback is 0 for start and end and Float.MAX_VALUE for max.
        switch (mode) {
            case 0:
                // Metrics are fetched fresh on every invoke rather than cached.
                TimelineMetrics value = this.source.currentMetrics();
                return value != null ? value.start : 0.0F;
            case 1:
                value = this.source.currentMetrics();
                return value != null ? value.max : Float.MAX_VALUE;
            default:
                value = this.source.currentMetrics();
                return value != null ? value.end : 0.0F;
        }
    }
}
