package app.compose.content;

import androidx.compose.runtime.o_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Holds no state, so the single INSTANCE is shared.
 */
public final class ComposeSkipLambda implements Function2 {
    public static final ComposeSkipLambda INSTANCE = new ComposeSkipLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        o_2 composer = (o_2) composerObject;
        // changed is a bit mask, and only its low two bits are tested below.
        int intValue = ((Number) changedObject).intValue();

        // Empty content: only skip the group when the composer allows skipping
        if ((intValue & 3) == 2 && composer.z()) {
            composer.N();
        }
        return Unit.INSTANCE;
    }
}
