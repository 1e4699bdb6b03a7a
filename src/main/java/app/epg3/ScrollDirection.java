/*
 * Defines two directions that each carry a step of -1 or 1, and plus adds that step to an index.
 * For example, Previous.plus(5) gives 4 and Next.plus(5) gives 6. There is no bounds check, so
 * Next.plus(Integer.MAX_VALUE) wraps to Integer.MIN_VALUE.
 */
package app.epg3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScrollDirection {
    Previous(-1),
    Next(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ScrollDirection(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public final int plus(int i) {
        return i + this.value;
    }
}
