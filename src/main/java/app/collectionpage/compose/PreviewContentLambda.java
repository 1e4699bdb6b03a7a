/*
 * Shared two-argument composable body that takes a composer and an int flag value.
 */
package app.collectionpage.compose;

import androidx.compose.runtime.o_2;
import com.launchdarkly.sdk.android.F_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewContentLambda implements Function2 {
    public static final PreviewContentLambda INSTANCE = new PreviewContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // Flags 6 give 6 & 3 = 2, so when composer.z() is true it calls composer.N(). Flags 1 give
        // 1, so F_2.b(0, composer) runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            F_2.b(0, composer);
        }
        return Unit.INSTANCE;
    }
}
