/*
 * Wraps a one-argument action and a ProviderVariant as a no-argument function that calls the
 * action with that variant. All three branches are identical: the action's result is dropped and
 * Unit is returned.
 */
package app.sylelia;

import no.midedex.api.models.supercoverpage.ProviderVariant;

public final class ProviderVariantAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function1<Object, ?> action;
    public final ProviderVariant variant;

    public ProviderVariantAction(kotlin.jvm.functions.Function1<Object, ?> action, ProviderVariant variant, int kind) {
        this.kind = kind;
        this.action = action;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The variant is passed exactly as stored, so a null variant reaches the action as
                // null.
                action.invoke(variant);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                action.invoke(variant);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                action.invoke(variant);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
