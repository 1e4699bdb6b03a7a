/*
 * Immutable sizes for a menu row: thumbnail image, logo image, text height and padding. Only
 * textHeight comes from the caller. Thumbnail and logo are fixed at 114 and 104, and padding
 * copies Dimens.horizontalPadding at construction. toString labels the value as Menu rather than
 * Menu2.
 */
package app.tv.layout;

import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class Menu2 {
    public final float imageThumbnail;
    public final float imageLogo;
    public final float textHeight;
    public final float padding;

    public Menu2(float textHeight) {
        // The padding is read once here, so each instance keeps the value Dimens.horizontalPadding
        // held when that instance was built.
        float f = Dimens.horizontalPadding;
        imageThumbnail = 114;
        imageLogo = 104;
        this.textHeight = textHeight;
        padding = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Menu2)) {
            return false;
        }
        Menu2 other = (Menu2) obj;
        float f = other.imageThumbnail;
        if (!DpFormat.isEqual(this.imageThumbnail, f)) {
            return false;
        }
        if (!DpFormat.isEqual(imageLogo, other.imageLogo)) {
            return false;
        }
        if (!DpFormat.isEqual(textHeight, other.textHeight)) {
            return false;
        }
        if (!DpFormat.isEqual(padding, other.padding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash folds all four fields in declaration order. imageThumbnail seeds it at times 31,
        // the logo and text height go through HashUtils.combine with 31, and padding's hash is
        // added last.
        int result = Float.hashCode(this.imageThumbnail);
        int i = result * 31;
        float f = imageLogo;
        int result2 = HashUtils.combine(f, i, 31);
        float f2 = textHeight;
        int result3 = HashUtils.combine(f2, result2, 31);
        return Float.hashCode(padding) + result3;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(imageThumbnail);
        String formatExact2 = DpFormat.format(imageLogo);
        String formatExact3 = DpFormat.format(textHeight);
        String formatExact4 = DpFormat.format(padding);
        return "Menu(imageThumbnail=" + formatExact + ", imageLogo=" + formatExact2 + ", textHeight=" + formatExact3 + ", padding=" + formatExact4 + ")";
    }
}
