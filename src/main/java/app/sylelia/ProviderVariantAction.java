package app.sylelia;

import no.midedex.api.models.supercoverpage.ProviderVariant;

/**
 * Holds an action and a variant so the call can run later with no arguments.
 */
public final class ProviderVariantAction implements q8.a_2 {
    public final int kind;
    public final q8.k action;
    public final ProviderVariant variant;

    public ProviderVariantAction(q8.k action, ProviderVariant variant, int kind) {
        this.kind = kind;
        this.action = action;
        this.variant = variant;
    }

    @Override
    public final Object e() {
        // Every kind runs the same call with the stored variant and returns the same value, so the
        // kind chosen never changes the result.
        switch (kind) {
            case 0: {
                action.invoke(variant);
                return e8.r_2.a;
            }
            case 1: {
                action.invoke(variant);
                return e8.r_2.a;
            }
            default: {
                action.invoke(variant);
                return e8.r_2.a;
            }
        }
    }
}
