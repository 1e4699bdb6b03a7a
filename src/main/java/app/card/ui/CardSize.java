/*
 * Pairs a width and a height as floats, with equality and text form built on DpFormat.
 */
package app.card.ui;

import app.density.DpFormat;

public final class CardSize {
    public final float width;
    public final float height;

    public CardSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CardSize)) {
            return false;
        } else {
            final CardSize size = (CardSize)o;
            float width = size.width;
            // Width is compared first, and a mismatch there returns false without checking height.
            if (!DpFormat.isEqual(this.width, width)) return false;
            if (!DpFormat.isEqual(this.height, size.height)) return false;
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the multiplier 31, so a width hash of 1 and a height hash
        // of 2 give 33.
        return Float.hashCode(this.width) * 31 + Float.hashCode(this.height);
    }

    @Override
    public final String toString() {
        // Both dimensions are rendered through DpFormat.format rather than the raw float text.
        return "Size(width=" + DpFormat.format(this.width) + ", height=" + DpFormat.format(this.height) + ")";
    }
}
