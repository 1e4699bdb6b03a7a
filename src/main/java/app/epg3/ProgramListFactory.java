/*
 * Creates a new GridState on every call, built around a ScrollOffsetMapper for the captured
 * container width.
 */
package app.epg3;

import kotlin.jvm.functions.Function0;
import grid.GridState;

public final class ProgramListFactory implements Function0 {
    public final float $containerWidth;

    public ProgramListFactory(float f) {
        this.$containerWidth = f;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        return new GridState(new ScrollOffsetMapper(this.$containerWidth));
    }
}
