/*
 * Immutable side menu sizes with no constructor arguments: width 42, widthFocused 125 and
 * itemHeight 32. Every instance holds the same three values and so the same hash, though equals
 * and hashCode still go through each field.
 */
package app.tv.layout;

import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class SideMenuSetup {
    public final float width;
    public final float widthFocused;
    public final float itemHeight;

    /**
     * Values are fixed here, so changing them changes every SideMenuSetup, including
     * SideMenuSetups.sideMenu.
     */
    public SideMenuSetup() {
        width = 42;
        widthFocused = 125;
        itemHeight = 32;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SideMenuSetup)) {
            return false;
        }
        SideMenuSetup other = (SideMenuSetup) obj;
        float f = other.width;
        if (!DpFormat.isEqual(this.width, f)) {
            return false;
        }
        if (!DpFormat.isEqual(widthFocused, other.widthFocused)) {
            return false;
        }
        if (!DpFormat.isEqual(itemHeight, other.itemHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is width's hash times 31, combined with widthFocused via HashUtils.combine, plus
        // itemHeight's hash.
        int result = Float.hashCode(this.width);
        int i = result * 31;
        float f = widthFocused;
        int result2 = HashUtils.combine(f, i, 31);
        return Float.hashCode(itemHeight) + result2;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(width);
        String formatExact2 = DpFormat.format(widthFocused);
        String formatExact3 = DpFormat.format(itemHeight);
        return "SideMenuSetup(width=" + formatExact + ", widthFocused=" + formatExact2 + ", itemHeight=" + formatExact3 + ")";
    }
}
