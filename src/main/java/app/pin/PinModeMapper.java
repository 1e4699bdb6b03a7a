/*
 * Maps each PinScreen to a fixed case number: Access→1, NewPin→2, ConfirmNewPin→3. Slots left
 * unset, and constants missing at runtime, stay 0.
 */
package app.pin;

/** Ordinal lookup table for switches over {@link PinScreen}. */
public abstract class PinModeMapper {
    public static final int[] $SwitchMap$app$pin$PinScreen;

    static {
        int[] ordinals = new int[PinScreen.values().length];
        try {
            ordinals[PinScreen.Access.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PinScreen.NewPin.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PinScreen.ConfirmNewPin.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pin$PinScreen = ordinals;
    }
}
