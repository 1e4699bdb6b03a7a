/*
 * Immutable schedule layout values: card height, margin between timeslots and delimiter height.
 * They are stored as given and compared field by field through DpFormat.isEqual. They are hashed
 * in the same order and formatted with DpFormat.format.
 */
package app.tv.layout;

import app.density.DpFormat;
import app.common.hash.HashUtils;

public final class ScheduleSetup {
    public final float cardHeight;
    public final float timeslotMargin;
    public final float delimiterHeight;

    /**
     * delimiterHeight may be zero, as in ScheduleSetups.small, since no field is range-checked.
     */
    public ScheduleSetup(float cardHeight, float timeslotMargin, float delimiterHeight) {
        this.cardHeight = cardHeight;
        this.timeslotMargin = timeslotMargin;
        this.delimiterHeight = delimiterHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleSetup)) {
            return false;
        }
        ScheduleSetup other = (ScheduleSetup) obj;
        float f = other.cardHeight;
        // Comparison runs in declaration order and stops at the first field that differs.
        if (!DpFormat.isEqual(this.cardHeight, f)) {
            return false;
        }
        if (!DpFormat.isEqual(timeslotMargin, other.timeslotMargin)) {
            return false;
        }
        if (!DpFormat.isEqual(delimiterHeight, other.delimiterHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash starts from cardHeight's hash times 31, combines timeslotMargin through
        // HashUtils.combine, then adds delimiterHeight's hash.
        int result = Float.hashCode(this.cardHeight);
        int i = result * 31;
        float f = timeslotMargin;
        int result2 = HashUtils.combine(f, i, 31);
        return Float.hashCode(delimiterHeight) + result2;
    }

    @Override
    public final String toString() {
        String formatExact = DpFormat.format(cardHeight);
        String formatExact2 = DpFormat.format(timeslotMargin);
        String formatExact3 = DpFormat.format(delimiterHeight);
        return "ScheduleSetup(cardHeight=" + formatExact + ", timeslotMargin=" + formatExact2 + ", delimiterHeight=" + formatExact3 + ")";
    }
}
