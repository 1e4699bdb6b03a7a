/*
 * Maps each Variance ordinal to a switch label: IN 1, INVARIANT 2, OUT 3. Each store is wrapped in
 * its own try, so a constant that is missing at run time leaves its slot at 0 instead of failing
 * class initialisation.
 */
package app.tv.ui;

public abstract class VarianceMapping {
    // Switch case labels indexed by Variance ordinal.
    public static final int[] $SwitchMap$reflect$Variance;

    static {
        int[] ordinals = new int[Variance.values().length];
        try {
            ordinals[Variance.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Variance.INVARIANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Variance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reflect$Variance = ordinals;
    }
}
