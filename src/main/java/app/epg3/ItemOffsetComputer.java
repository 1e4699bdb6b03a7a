package app.epg3;

import androidx.compose.runtime.c0_2;

import kotlin.jvm.functions.Function0;

public final class ItemOffsetComputer implements Function0 {
    public final float $offset;
    public final float $rowHeight;
    public final c0_2 $rowSpacing;

    public ItemOffsetComputer(float offset, float rowHeight, c0_2 rowSpacing) {
        this.$offset = offset;
        this.$rowHeight = rowHeight;
        this.$rowSpacing = rowSpacing;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // Example: l() of 2, rowHeight 40 and offset 8 give 3 * 40 + 8 = 128.
        return Float.valueOf((this.$rowSpacing.l() + 1) * this.$rowHeight + this.$offset);
    }
}
