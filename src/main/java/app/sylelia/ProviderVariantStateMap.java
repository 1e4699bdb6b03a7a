/*
 * Builds, when the class loads, the lookup table that callers index by ProviderVariantState
 * ordinal.
 */
package app.sylelia;

import no.midedex.api.models.supercoverpage.ProviderVariantState;

// Maps ProviderVariantState ordinals to switch case numbers.
public abstract class ProviderVariantStateMap {
    public static final int[] $SwitchMap$no$midedex$api$models$supercoverpage$ProviderVariantState;

    static {
        // Sized to cover every enum constant; each entry except Expired (1) and NoAccess (2) stays
        // 0.
        int[] ordinals = new int[ProviderVariantState.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is swallowed and its entry
        // stays 0, so class loading does not fail.
        try {
            ordinals[ProviderVariantState.Expired.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProviderVariantState.NoAccess.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$no$midedex$api$models$supercoverpage$ProviderVariantState = ordinals;
    }
}
