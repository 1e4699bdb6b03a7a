/*
 * Maps an int index to a GridItem whose first float is x + programWidth * (index - 0.5). The
 * second is 0, followed by programWidth and width, and the flags are false and true.
 */
package app.epg3;

import kotlin.jvm.functions.Function1;
import grid.GridItem;

public final class ItemWidthMapper implements Function1 {
    public final float $programWidth;
    public final float $width;
    public final float $x;

    public ItemWidthMapper(float x, float programWidth, float width) {
        this.$x = x;
        this.$programWidth = programWidth;
        this.$width = width;
    }

    @Override // functions.Consumer
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        float f = this.$programWidth;
        // For example, x 100 and programWidth 20 give 150 for index 3 and 90 for index 0.
        return new GridItem((f * (intValue - 0.5f)) + this.$x, 0.0f, f, this.$width, false, true);
    }
}
