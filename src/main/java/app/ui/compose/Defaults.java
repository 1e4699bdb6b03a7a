/*
 * Creates one static T0_2 from AppHelpers.defaultStateInitializer when the class loads and exposes
 * it as local.
 */
package app.ui.compose;

import androidx.compose.runtime.T0_2;

public abstract class Defaults {
    public static final T0_2 local;

    static {
        AppHelpers defaultStateInitializer = AppHelpers.defaultStateInitializer;
        local = new T0_2(defaultStateInitializer);
    }
}
