/*
 * Stateless composable body that emits nothing; one shared INSTANCE serves every caller.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeSkipLambda implements Function2 {
    public static final ComposeSkipLambda INSTANCE = new ComposeSkipLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Example: a changed value of 6 gives 6 & 3 = 2, so the group is skipped while the
        // composer is skipping; 7 gives 3, and the body just returns.
        int intValue = ((Number) changedObject).intValue();

        // Empty content: only skip the group when the composer allows skipping
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
