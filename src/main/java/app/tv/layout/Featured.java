/*
 * Immutable pair of image width and height for a featured card, compared field by field through
 * DpFormat.isEqual and printed with DpFormat.format.
 */
package app.tv.layout;

import app.density.DpFormat;

public final class Featured {
    public final float imageWidth;
    public final float imageHeight;

    public Featured(float imageWidth, float imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Featured)) {
            return false;
        }
        Featured other = (Featured) obj;
        float f = other.imageWidth;
        if (!DpFormat.isEqual(this.imageWidth, f)) {
            return false;
        }
        if (!DpFormat.isEqual(imageHeight, other.imageHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.imageWidth);
        int i = result * 31;
        // Multiplies width's hash by 31 and adds height's hash. For example, width hash w and
        // height hash h give w*31 + h, which wraps like any int arithmetic on overflow.
        return Float.hashCode(imageHeight) + i;
    }

    @Override
    public final String toString() {
        return "Featured(imageWidth=" + DpFormat.format(imageWidth) + ", imageHeight=" + DpFormat.format(imageHeight) + ")";
    }
}
