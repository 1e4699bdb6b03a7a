/*
 * Holds one shared provider built from androidx.compose.runtime.S_2.r and
 * SharedLayoutConfig.defaultConfig.
 */
package layout;

public abstract class SharedLayoutDefaults {
    public static final androidx.compose.runtime.F_2 defaultProvider = new androidx.compose.runtime.F_2(androidx.compose.runtime.S_2.r, SharedLayoutConfig.defaultConfig);
}
