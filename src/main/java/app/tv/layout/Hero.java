/*
 * Immutable set of four layout values for a hero card: width, height, image width and a maximum
 * line count. The three float fields are compared through DpFormat.isEqual and formatted through
 * DpFormat.format. maxLines, an int, is compared with == and appended directly in toString.
 */
package app.tv.layout;

import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class Hero {
    public final float width;
    public final float height;
    public final float imageWidth;
    public final int maxLines;

    public Hero(float width, float height, float imageWidth, int maxLines) {
        this.width = width;
        this.height = height;
        this.imageWidth = imageWidth;
        this.maxLines = maxLines;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Hero)) {
            return false;
        }
        Hero other = (Hero) obj;
        float f = other.width;
        if (!DpFormat.isEqual(this.width, f)) {
            return false;
        }
        if (!DpFormat.isEqual(height, other.height)) {
            return false;
        }
        if (!DpFormat.isEqual(imageWidth, other.imageWidth)) {
            return false;
        }
        // maxLines is the only int field, so it is checked by plain equality, and only after the
        // three float checks have passed.
        if (maxLines == other.maxLines) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash chains fields in declaration order. Width's hash times 31 is passed with height
        // and 31 to HashUtils.combine, that result is combined with imageWidth, and maxLines' hash
        // is added last.
        int result = Float.hashCode(this.width);
        int i = result * 31;
        float f = height;
        int result2 = HashUtils.combine(f, i, 31);
        float f2 = imageWidth;
        int result3 = HashUtils.combine(f2, result2, 31);
        return Integer.hashCode(maxLines) + result3;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(width);
        String formatExact2 = DpFormat.format(height);
        String formatExact3 = DpFormat.format(imageWidth);
        StringBuilder builder = new StringBuilder();
        builder.append("Hero(width=");
        builder.append(formatExact);
        builder.append(", height=");
        builder.append(formatExact2);
        builder.append(", imageWidth=");
        builder.append(formatExact3);
        builder.append(", maxLines=");
        builder.append(maxLines);
        builder.append(")");
        return builder.toString();
    }
}
