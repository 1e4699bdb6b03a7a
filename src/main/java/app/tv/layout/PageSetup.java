/*
 * Immutable page layout made of a Padding margin, a top bar height and a second top bar height
 * fixed at 70. The int mask passed to the constructor decides whether the given top bar height is
 * used or replaced by 25. equals and hashCode cover all three fields, and equals compares the
 * margin through Padding.equals.
 */
package app.tv.layout;

import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class PageSetup {
    public final Padding margin;
    public final float topBarHeight;
    public final float topBarHeightSdk35;

    public PageSetup(Padding margin, float topBarHeight, int i) {
        float f;
        // Bit 2 of the mask selects the default top bar height.
        if ((i & 2) != 0) {
            // For example, a mask of 6 has this bit set, so PageSetups.primary ends up with 25
            // whatever height it passes. A mask of 4 does not have it set, so secondary keeps its
            // 50.
            f = 25;
        } else {
            f = topBarHeight;
        }
        // Set to 70 for every instance, regardless of the arguments.
        topBarHeightSdk35 = 70;
        this.margin = margin;
        this.topBarHeight = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageSetup)) {
            return false;
        }
        PageSetup other = (PageSetup) obj;
        Padding padding = other.margin;
        if (!this.margin.equals(padding)) {
            return false;
        }
        if (!DpFormat.isEqual(topBarHeight, other.topBarHeight)) {
            return false;
        }
        if (!DpFormat.isEqual(topBarHeightSdk35, other.topBarHeightSdk35)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = margin.hashCode();
        int i = result * 31;
        float f = topBarHeight;
        int result2 = HashUtils.combine(f, i, 31);
        return Float.hashCode(topBarHeightSdk35) + result2;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(topBarHeight);
        String formatExact2 = DpFormat.format(topBarHeightSdk35);
        StringBuilder builder = new StringBuilder();
        builder.append("PageSetup(margin=");
        builder.append(margin);
        builder.append(", topBarHeight=");
        builder.append(formatExact);
        builder.append(", topBarHeightSdk35=");
        builder.append(formatExact2);
        builder.append(")");
        return builder.toString();
    }
}
