/*
 * Builds a table, indexed by TitleType ordinal, that gives each known title type a fixed case
 * number from 1 to 4. A switch can read this table instead of relying on ordinals, which may shift
 * when the enum changes.
 */
package app.analytics2;

import no.midedex.api.models.title.TitleType;

/** Ordinal lookup table for switches over {@link TitleType}. */
public abstract class TitleTypeMappings {
    /**
     * Holds Linear→1, TVOD→2, SVOD→3 and NONE→4; any ordinal not set below reads as 0.
     */
    public static final int[] $SwitchMap$no$midedex$api$models$title$TitleType;

    static {
        // Sized from the runtime TitleType, so a constant added later still has a slot; that slot
        // stays 0.
        int[] ordinals = new int[TitleType.values().length];
        // Each NoSuchFieldError catch means a constant missing at runtime only leaves its entry
        // unset and does not stop class loading.
        try {
            ordinals[TitleType.Linear.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TitleType.TVOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TitleType.SVOD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TitleType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$no$midedex$api$models$title$TitleType = ordinals;
    }
}
