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
        // All four fields are compared with H0.e_2.a, while hashCode uses Float.hashCode.
        if (!H0.e_2.a(this.vertical, ((Numbered) obj).vertical)) {
            return false;
        }
        if (!H0.e_2.a(this.horizontal, ((Numbered) obj).horizontal)) {
            return false;
        }
        if (!H0.e_2.a(this.offset, ((Numbered) obj).offset)) {
            return false;
        }
        if (!H0.e_2.a(this.padding, ((Numbered) obj).padding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.vertical) * 31;
        int withHorizontal = s.m_2.a(this.horizontal, hash, 31);
        int withOffset = s.m_2.a(this.offset, withHorizontal, 31);
        return Float.hashCode(this.padding) + withOffset;
    }

    @Override
    public final String toString() {
        // Each value is rendered by H0.e_2.b, in the same order as equals.
        String verticalStr = H0.e_2.b(this.vertical);
        String horizontalStr = H0.e_2.b(this.horizontal);
        String offsetStr = H0.e_2.b(this.offset);
        String paddingStr = H0.e_2.b(this.padding);
        return androidx.compose.runtime.l.r(androidx.compose.runtime.l.v("Numbered(vertical=", verticalStr,
                ", horizontal=", horizontalStr, ", offset="), offsetStr, ", padding=", paddingStr, ")");
    }

    /**
     * Only the value 4 in mask matters. Mask 5 gives an offset of -40, while mask 3 keeps the
     * given offset. Padding is always 30 and has no parameter.
     */
    public Numbered(float vertical, float horizontal, float offset, int mask) {
        // bit 4 of the mask selects the default offset
        float resolvedOffset = (mask & 4) != 0 ? -40 : offset;
        float resolvedPadding = 30;
        this.vertical = vertical;
        this.horizontal = horizontal;
        this.offset = resolvedOffset;
        this.padding = resolvedPadding;
    }

}
