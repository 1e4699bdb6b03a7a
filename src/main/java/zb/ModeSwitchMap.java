/*
 * Builds an array, once when the class loads, that is indexed by PlayerMode ordinal and holds the
 * case number for each mode.
 */
package zb;

// Ordinal lookup table for switches over PlayerMode.
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$zb$PlayerMode;

    static {
        int[] iArr = new int[PlayerMode.values().length];
        // A NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class setup.
        try {
            iArr[PlayerMode.SECONDARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PlayerMode.PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zb$PlayerMode = iArr;
    }
}
