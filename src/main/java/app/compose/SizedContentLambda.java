/*
 * Compose content lambda that draws a spacer of a given SpacingSize. classId 0 draws a vertical
 * spacer and any other value draws a horizontal one. The composer arrives as the first argument,
 * and the stored $changed flags are forwarded with their low bit set.
 */
package app.compose;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;

import app.ui.util.UiHelpers;

import kotlin.Unit;

import q8.Function2;

public final class SizedContentLambda implements Function2 {
    public final int $r8$classId;
    public final SpacingSize $size;
    public final int $changed;

    public SizedContentLambda(SpacingSize spacingSize, int i, int i2) {
        this.$r8$classId = i2;
        this.$size = spacingSize;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        o_2 composer = (o_2) obj;
        switch (classId) {
            case 0: {
                // Sets the low bit of $changed before passing it through d_2.V; for example 4
                // becomes 5. The other branch does the same.
                int changed = d_2.V(this.$changed | 1);
                UiHelpers.VerticalSpacer(this.$size, composer, changed);
                return Unit.a;
            }
            default: {
                int changed = d_2.V(this.$changed | 1);
                UiHelpers.HorizontalSpacer(this.$size, composer, changed);
                return Unit.a;
            }
        }
    }
}
