/*
 * Returns offset plus (state value + 1) times rowHeight as a Float, reading the int state on every
 * call.
 */
package app.epg3;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class ItemOffsetComputer implements Function0 {
    public final float $offset;
    public final float $rowHeight;
    public final MutableIntState $rowSpacing;

    public ItemOffsetComputer(float offset, float rowHeight, MutableIntState rowSpacing) {
        this.$offset = offset;
        this.$rowHeight = rowHeight;
        this.$rowSpacing = rowSpacing;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // For example, state 2, rowHeight 40 and offset 10 give 3 * 40 + 10 = 130. A state of -1
        // gives offset exactly.
        return Float.valueOf((this.$rowSpacing.getIntValue() + 1) * this.$rowHeight + this.$offset);
    }
}
