/*
 * Immutable start, top and end insets plus a bottom inset that always comes from
 * Dimens.bottomPadding. toPaddingValues turns them into a Compose PaddingValues via Paddings.of.
 * equals, hashCode and toString all read the bottom from Dimens, so it is the same for every
 * instance.
 */
package app.tv.layout;

import androidx.compose.foundation.layout.PaddingValues;
import app.density.Paddings;
import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class Padding {
    public final float start;
    public final float top;
    public final float end;

    // The bottom value is not stored; Dimens.bottomPadding is always used instead.
    public Padding(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
    }

    /**
     * Passes the three stored insets and Dimens.bottomPadding to Paddings.of in start, top, end,
     * bottom order.
     */
    public final PaddingValues toPaddingValues() {
        float f = Dimens.bottomPadding;
        return Paddings.of(start, top, end, f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Padding)) {
            return false;
        }
        Padding other = (Padding) obj;
        float f = other.start;
        if (!DpFormat.isEqual(this.start, f)) {
            return false;
        }
        if (!DpFormat.isEqual(top, other.top)) {
            return false;
        }
        if (!DpFormat.isEqual(end, other.end)) {
            return false;
        }
        float f2 = Dimens.bottomPadding;
        if (!DpFormat.isEqual(f2, f2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.start);
        int i = result * 31;
        float f = top;
        int result2 = HashUtils.combine(f, i, 31);
        float f2 = end;
        int result3 = HashUtils.combine(f2, result2, 31);
        // The bottom term hashes Dimens.bottomPadding, so it adds the same amount to every
        // instance's hash.
        return Float.hashCode(Dimens.bottomPadding) + result3;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(start);
        String formatExact2 = DpFormat.format(top);
        String formatExact3 = DpFormat.format(end);
        // The printed bottom is the Dimens value, whatever bottom was passed to the constructor.
        String formatExact4 = DpFormat.format(Dimens.bottomPadding);
        return "Padding(start=" + formatExact + ", top=" + formatExact2 + ", end=" + formatExact3 + ", bottom=" + formatExact4 + ")";
    }
}
