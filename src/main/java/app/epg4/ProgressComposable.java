/*
 * Stores the full argument list of AppUtilsKt.Timeline: a TimelineState, start and end callbacks,
 * duration, size, modifier, style, offset, time and scale. When invoked with a composer, it passes
 * them on and returns Unit. Two flag words travel with it: changed has bit 1 set before d_2.V, and
 * changedExtra goes through d_2.V as it is.
 */
package app.epg4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.time.Seconds;
import app.timeline.TimelineState;
import app.utils.AppUtilsKt;

public final class ProgressComposable implements Function2 {
    public final TimelineState source;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final long duration;
    public final float width;
    public final float height;
    public final androidx.compose.ui.l modifier;
    public final Seconds style;
    public final float offset;
    public final long time;
    public final float scale;
    /**
     * For example, 8 becomes 9 before d_2.V.
     */
    public final int changed;
    /**
     * Unlike changed, no bit is added before d_2.V; this becomes the last argument of Timeline.
     */
    public final int changedExtra;

    public ProgressComposable(TimelineState source, Function0 onStart, Function0 onEnd, long duration, float width, float height, androidx.compose.ui.l modifier, Seconds style, float offset, long time, float scale, int changed, int changedExtra) {
        this.source = source;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.style = style;
        this.offset = offset;
        this.time = time;
        this.scale = scale;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
        int valOrDefault = androidx.compose.runtime.d_2.V(this.changedExtra);
        long time = this.time;
        float scale = this.scale;
        // The argument order matches the constructor's, with composer inserted ahead of the two
        // flag values.
        AppUtilsKt.Timeline(this.source, this.onStart, this.onEnd, this.duration, this.width, this.height, this.modifier, this.style, this.offset, time, scale, composer, updatedFlags, valOrDefault);
        return Unit.INSTANCE;
    }
}
