/*
 * Captures a TimelineState, a modifier, a time and a progress value. When invoked with a composer,
 * it hands them to NotificationUiUtils.showScrollbar together with the stored flags, then returns
 * Unit.
 */
package app.epg4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.messaging.ui.NotificationUiUtils;
import app.timeline.TimelineState;

public final class ProgramTimeComposable implements Function2 {
    public final TimelineState source;
    public final androidx.compose.ui.l modifier;
    public final long time;
    /**
     * Passed on unchanged; no range check is made here.
     */
    public final float progress;
    public final int changed;

    public ProgramTimeComposable(TimelineState source, androidx.compose.ui.l modifier, long time, float progress, int changed) {
        this.source = source;
        this.modifier = modifier;
        this.time = time;
        this.progress = progress;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set first, so 6 becomes 7 before d_2.V.
        int updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
        long time = this.time;
        float progress = this.progress;
        NotificationUiUtils.showScrollbar(this.source, this.modifier, time, progress, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
