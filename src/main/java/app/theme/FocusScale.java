/*
 * Fixed set of six scale factors with value-style equals, hashCode and toString; no constructor
 * sets them, so every instance holds the same numbers and all instances compare equal.
 */
package app.theme;

public final class FocusScale {
    public final float compact = 0.95f;
    public final float large = 1.15f;
    public final float medium = 1.1f;
    public final float normal = 1.0f;
    public final float small = 1.05f;
    public final float xlarge = 1.25f;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusScale)) {
            return false;
        }
        FocusScale other = (FocusScale) obj;
        // Float.compare, not ==, so NaN matches NaN and 0.0f differs from -0.0f; fields are
        // checked from xlarge down to compact.
        if (Float.compare(this.xlarge, other.xlarge) != 0) {
            return false;
        }
        if (Float.compare(this.large, other.large) != 0) {
            return false;
        }
        if (Float.compare(this.medium, other.medium) != 0) {
            return false;
        }
        if (Float.compare(this.small, other.small) != 0) {
            return false;
        }
        if (Float.compare(this.normal, other.normal) != 0) {
            return false;
        }
        return Float.compare(this.compact, other.compact) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with xlarge times 31, folds large, medium, small and normal via HashUtils.combine
        // with multiplier 31, then adds compact's hash.
        int hash = Float.hashCode(this.xlarge) * 31;
        int withLarge = app.common.hash.HashUtils.combine(this.large, hash, 31);
        int withMedium = app.common.hash.HashUtils.combine(this.medium, withLarge, 31);
        int withSmall = app.common.hash.HashUtils.combine(this.small, withMedium, 31);
        int withNormal = app.common.hash.HashUtils.combine(this.normal, withSmall, 31);
        return Float.hashCode(this.compact) + withNormal;
    }

    @Override
    public final String toString() {
        // Labeled Focus(...), e.g. Focus(xlarge=1.25, large=1.15, medium=1.1, small=1.05,
        // normal=1.0, compact=0.95).
        return "Focus(xlarge=" + this.xlarge + ", large=" + this.large + ", medium=" + this.medium + ", small="
                + this.small + ", normal=" + this.normal + ", compact=" + this.compact + ")";
    }
}
