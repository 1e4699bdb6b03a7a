/*
 * Maps each AvailabilityStatus ordinal to a switch case number: SUPPORTED maps to case 1 and every
 * other status stays 0. The NoSuchFieldError catch keeps class loading working if SUPPORTED is
 * missing from the enum at run time.
 */
package app.dialog;

public abstract class ResolutionSwitchMap {
    public static final int[] $SwitchMap$app$dialog$AvailabilityStatus;

    static {
        int[] ordinals = new int[AvailabilityStatus.values().length];
        try {
            ordinals[AvailabilityStatus.SUPPORTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$dialog$AvailabilityStatus = ordinals;
    }
}
