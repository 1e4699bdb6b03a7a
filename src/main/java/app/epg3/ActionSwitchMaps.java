/*
 * Builds tables, once in the static initializer, that map enum ordinals to small case numbers.
 * NavigationAction.Back maps to 1. ErrorState INITIAL, NO_INTERNET and DATABASE_ERROR map to 1, 2
 * and 3. Any other ordinal stays 0.
 */
package app.epg3;

import state.ErrorState;

public abstract class ActionSwitchMaps {
    public static final int[] $SwitchMap$epg$NavigationAction;
    public static final int[] $SwitchMap$state$ErrorState;

    static {
        int[] navigationMap = new int[NavigationAction.values().length];
        // Each store is wrapped in its own catch for NoSuchFieldError. A missing constant then
        // leaves its slot at 0 instead of failing class initialization.
        try {
            navigationMap[NavigationAction.Back.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$epg$NavigationAction = navigationMap;
        int[] errorMap = new int[ErrorState.values().length];
        try {
            errorMap[ErrorState.INITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorMap[ErrorState.NO_INTERNET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorMap[ErrorState.DATABASE_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$ErrorState = errorMap;
    }
}
