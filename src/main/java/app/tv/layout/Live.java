/*
 * Immutable layout values for a live card: image size, text width and a card height. Only the
 * first two come from the caller. cardHeight is fixed, so Live instances can differ only in
 * imageSize and textWidth.
 */
package app.tv.layout;

import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class Live {
    public final float imageSize;
    public final float textWidth;
    public final float cardHeight;

    public Live(float imageSize, float textWidth) {
        this.imageSize = imageSize;
        this.textWidth = textWidth;
        // Fixed at 170 for every instance, so equals and hashCode still include it, but it adds
        // the same hash term to every Live.
        cardHeight = 170;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Live)) {
            return false;
        }
        Live other = (Live) obj;
        float f = other.imageSize;
        if (!DpFormat.isEqual(this.imageSize, f)) {
            return false;
        }
        if (!DpFormat.isEqual(textWidth, other.textWidth)) {
            return false;
        }
        if (!DpFormat.isEqual(cardHeight, other.cardHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash multiplies imageSize's hash by 31, combines it with textWidth through
        // HashUtils.combine, then adds cardHeight's hash.
        int result = Float.hashCode(this.imageSize);
        int i = result * 31;
        float f = textWidth;
        int result2 = HashUtils.combine(f, i, 31);
        return Float.hashCode(cardHeight) + result2;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(imageSize);
        String formatExact2 = DpFormat.format(textWidth);
        String formatExact3 = DpFormat.format(cardHeight);
        return "Live(imageSize=" + formatExact + ", textWidth=" + formatExact2 + ", cardHeight=" + formatExact3 + ")";
    }
}
