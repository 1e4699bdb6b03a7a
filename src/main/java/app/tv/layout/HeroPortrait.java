/*
 * Immutable width and height for a portrait hero. Equality goes through DpFormat.isEqual, the hash
 * is width's hash times 31 plus height's hash, and the string form uses DpFormat.format.
 */
package app.tv.layout;

import app.density.DpFormat;

public final class HeroPortrait {
    public final float width;
    public final float height;

    public HeroPortrait(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeroPortrait)) {
            return false;
        }
        HeroPortrait other = (HeroPortrait) obj;
        float f = other.width;
        if (!DpFormat.isEqual(this.width, f)) {
            return false;
        }
        // Width is compared only against width and height only against height; both checks must
        // pass for a true result.
        if (!DpFormat.isEqual(height, other.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.width);
        int i = result * 31;
        return Float.hashCode(height) + i;
    }

    @Override
    public final String toString() {
        return "HeroPortrait(width=" + DpFormat.format(width) + ", height=" + DpFormat.format(height) + ")";
    }
}
