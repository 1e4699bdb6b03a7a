/*
 * Computes a ripple radius from a packed size as half its diagonal, optionally plus a fixed 10 dp
 * converted to pixels.
 */
package ripple;

import app.compose.util.ComposeHelpersKt;
import app.drawing.DrawScope;
import app.geometry.Offsets;
import app.geometry.SizeDimensions;

public abstract class RippleDefaults
{
    public static final float radiusDp = 10;



    public static final float calculateRadius(DrawScope drawScope, boolean withExtra, long size)
    {
        // half of the diagonal of the given size
        float n = Offsets.distance(ComposeHelpersKt.offset(SizeDimensions.width(size), SizeDimensions.height(size))) / 2.0f;
        // For a 60 by 80 size the diagonal is 100, giving 50; with withExtra the draw scope's
        // pixel value of 10 dp is added.
        return withExtra ? n + drawScope.toPx(radiusDp) : n;
    }
}
