/*
 * Computes a uniform scale factor from a source size to a destination size and packs it into one
 * long for both axes. An integer mode picks the rule. The same class also acts as a reuse policy
 * that clears every slot and treats no two values as equivalent.
 */
package layout;

import geometry.SizeDimensions;

public final class ContentScaleMode implements ScaleCalculator, ReusePolicy {
    public static final ContentScaleMode defaultInstance = new ContentScaleMode(0);
    public final int mode;

    public ContentScaleMode(int i) {
        this.mode = i;
    }

    @Override
    public final long computeScale(long srcSize, long dstSize) {
        float height;
        int i = this.mode;
        // Mode 1 scales by the width ratio alone, mode 2 by the height ratio, and mode 3 by the
        // smaller ratio so the source fits inside. Mode 0 and any other value only shrink.
        if (i == 1) {
            float f = SizeDimensions.getWidth(dstSize) / SizeDimensions.getWidth(srcSize);
            return ComposeNodeHelper.packFloats(f, f);
        }
        if (i == 2) {
            height = SizeDimensions.getHeight(dstSize) / SizeDimensions.getHeight(srcSize);
            return ComposeNodeHelper.packFloats(height, height);
        }
        // A 200x100 source into 100x100 gives a width ratio of 0.5 and a height ratio of 1.0, so
        // modes 3 and 0 both pick 0.5. Mode 0 keeps 1.0 for a 50x50 source.
        if (i == 3) {
            height = Math.min(SizeDimensions.getHeight(dstSize) / SizeDimensions.getHeight(srcSize), SizeDimensions.getWidth(dstSize) / SizeDimensions.getWidth(srcSize));
            return ComposeNodeHelper.packFloats(height, height);
        }
        // Only scale down when the source does not fit
        return (SizeDimensions.getHeight(srcSize) <= SizeDimensions.getHeight(dstSize) && SizeDimensions.getWidth(srcSize) <= SizeDimensions.getWidth(dstSize)) ? ComposeNodeHelper.packFloats(1.0f, 1.0f) : ComposeNodeHelper.packFloats(Math.min(SizeDimensions.getHeight(dstSize) / SizeDimensions.getHeight(srcSize), SizeDimensions.getWidth(dstSize) / SizeDimensions.getWidth(srcSize)), Math.min(SizeDimensions.getHeight(dstSize) / SizeDimensions.getHeight(srcSize), SizeDimensions.getWidth(dstSize) / SizeDimensions.getWidth(srcSize)));
    }

    @Override
    public final void markReusable(ReusableSlots reusableSlots) {
        // Every slot is released, so none is kept for reuse.
        reusableSlots.clear();
    }

    @Override
    public final boolean isEquivalent(Object obj, Object obj2) {
        return false;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            // Only mode 5 has its own name; every other mode uses the default Object text.
            case 5:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }
}
