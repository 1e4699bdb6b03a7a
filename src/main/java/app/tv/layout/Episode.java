/*
 * Immutable value holder for an episode card's image width, image height and card height, with
 * value equality, hashing and a readable string form. Both constructors end in the three-argument
 * one, which stores the values as given. The two-argument form fixes cardHeight at 88.
 */
package app.tv.layout;

import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class Episode {
    public final float imageWidth;
    public final float imageHeight;
    public final float cardHeight;

    public Episode(float imageWidth, float imageHeight) {
        // Delegates with a fixed cardHeight of 88, so new Episode(160, 90) holds the same three
        // values as new Episode(160, 90, 88).
        this(imageWidth, imageHeight, 88);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Episode)) {
            return false;
        }
        Episode other = (Episode) obj;
        float f = other.imageWidth;
        // Fields are compared through DpFormat.isEqual rather than ==, in declaration order, and
        // the method returns false at the first mismatch.
        if (!DpFormat.isEqual(this.imageWidth, f)) {
            return false;
        }
        if (!DpFormat.isEqual(imageHeight, other.imageHeight)) {
            return false;
        }
        if (!DpFormat.isEqual(cardHeight, other.cardHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.imageWidth);
        int i = result * 31;
        float f = imageHeight;
        int result2 = HashUtils.combine(f, i, 31);
        return Float.hashCode(cardHeight) + result2;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(imageWidth);
        String formatExact2 = DpFormat.format(imageHeight);
        String formatExact3 = DpFormat.format(cardHeight);
        return "Episode(imageWidth=" + formatExact + ", imageHeight=" + formatExact2 + ", cardHeight=" + formatExact3 + ")";
    }

    public Episode(float imageWidth, float imageHeight, float cardHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.cardHeight = cardHeight;
    }
}
