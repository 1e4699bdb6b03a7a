/*
 * Maps an int to a GridItem with x 0 and y taken from the state's current value. The next two
 * floats are remainingSpace and widthScalar, and the flags are true and false. The int itself only
 * has to be non-null.
 */
package app.epg3;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import grid.GridItem;

public final class SliderStateMapper implements Function1 {
    public final float $remainingSpace;
    public final State $totalRowOffset$delegate;
    public final float $widthScalar;

    public SliderStateMapper(float remainingSpace, float widthScalar, State totalRowOffset) {
        this.$remainingSpace = remainingSpace;
        this.$widthScalar = widthScalar;
        this.$totalRowOffset$delegate = totalRowOffset;
    }

    @Override // functions.Consumer
    public final Object invoke(Object obj) {
        ((Integer) obj).getClass();
        // The state must hold a Number. It is read on every call, so y follows the latest total
        // row offset.
        return new GridItem(0.0f, ((Number) this.$totalRowOffset$delegate.getValue()).floatValue(), this.$remainingSpace, this.$widthScalar, true, false);
    }
}
