/*
 * One-argument callback that ignores its argument. Only when clickEnabled is true does it invoke
 * the Function0 held in onClick, read at call time so the latest callback stored in the state is
 * used.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function1 {
    public final boolean clickEnabled;
    public final MutableState onClick;

    public ToggleCallback(boolean clickEnabled, MutableState onClick) {
        this.clickEnabled = clickEnabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.clickEnabled) {
            ((Function0) this.onClick.getValue()).invoke();
        }
        return Unit.INSTANCE;
    }
}
