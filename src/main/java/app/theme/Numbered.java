/*
 * Immutable set of four dp measurements with value-style equals, hashCode and toString; the
 * constructor fills offset from a mask bit and padding from a constant.
 */
package app.theme;

public final class Numbered {
    public final float vertical;
    public final float horizontal;
    public final float offset;
    public final float padding;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Numbered)) {
            return false;
        }
        // All four fields are compared with DpFormat.dpEquals, while hashCode uses Float.hashCode.
        if (!app.density.DpFormat.dpEquals(this.vertical, ((Numbered) obj).vertical)) {
            return false;
        }
        if (!app.density.DpFormat.dpEquals(this.horizontal, ((Numbered) obj).horizontal)) {
            return false;
        }
        if (!app.density.DpFormat.dpEquals(this.offset, ((Numbered) obj).offset)) {
            return false;
        }
        if (!app.density.DpFormat.dpEquals(this.padding, ((Numbered) obj).padding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with vertical times 31, folds horizontal and offset via HashUtils.combine with
        // multiplier 31, then adds padding's hash.
        int hash = Float.hashCode(this.vertical) * 31;
        int withHorizontal = app.common.hash.HashUtils.combine(this.horizontal, hash, 31);
        int withOffset = app.common.hash.HashUtils.combine(this.offset, withHorizontal, 31);
        return Float.hashCode(this.padding) + withOffset;
    }

    @Override
    public final String toString() {
        // Each value is rendered by DpFormat.toDpString, in the same order as equals.
        String verticalStr = app.density.DpFormat.toDpString(this.vertical);
        String horizontalStr = app.density.DpFormat.toDpString(this.horizontal);
        String offsetStr = app.density.DpFormat.toDpString(this.offset);
        String paddingStr = app.density.DpFormat.toDpString(this.padding);
        // E.g. Numbered(vertical=<v>, horizontal=<h>, offset=<o>, padding=<p>), each value as
        // DpFormat.toDpString renders it.
        return new StringBuilder("Numbered(vertical=").append(verticalStr)
                .append(", horizontal=").append(horizontalStr).append(", offset=").append(offsetStr).append(", padding=").append(paddingStr).append(")").toString();
    }

    /**
     * Only mask & 4 is read: mask 4 or 5 gives offset -40 whatever offset is passed, while mask 0
     * or 3 keeps the argument.
     */
    public Numbered(float vertical, float horizontal, float offset, int mask) {
        // bit 4 of the mask selects the default offset
        float resolvedOffset = (mask & 4) != 0 ? -40 : offset;
        // padding is 30 for every instance; no argument reaches it, so two instances can only
        // differ in the other three fields.
        float resolvedPadding = 30;
        this.vertical = vertical;
        this.horizontal = horizontal;
        this.offset = resolvedOffset;
        this.padding = resolvedPadding;
    }

}
