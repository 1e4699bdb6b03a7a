/*
 * Immutable image width and height for a movie card. It has value equality via DpFormat.isEqual, a
 * width-times-31-plus-height hash and a DpFormat-formatted string.
 */
package app.tv.layout;

import app.density.DpFormat;

public final class Movie {
    public final float imageWidth;
    public final float imageHeight;

    /**
     * Both values are stored as given, with no range checks, so zero or negative sizes are kept
     * unchanged.
     */
    public Movie(float imageWidth, float imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Movie)) {
            return false;
        }
        Movie other = (Movie) obj;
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
        // Adds height's Float.hashCode to width's hash times 31; int overflow wraps silently.
        return Float.hashCode(imageHeight) + i;
    }

    @Override
    public final String toString() {
        return "Movie(imageWidth=" + DpFormat.format(imageWidth) + ", imageHeight=" + DpFormat.format(imageHeight) + ")";
    }
}
