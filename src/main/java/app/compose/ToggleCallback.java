package app.compose;

import androidx.compose.runtime.Y_2;

import kotlin.Unit;

import q8.Function0;
import q8.Function1;

public final class ToggleCallback implements Function1 {
    public final boolean clickEnabled;
    public final Y_2 onClick;

    public ToggleCallback(boolean z, Y_2 y_2) {
        this.clickEnabled = z;
        this.onClick = y_2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is ignored. The current onClick is read from state at call time, and only
        // when enabled.
        if (this.clickEnabled) {
            ((Function0) this.onClick.getValue()).e();
        }
        return Unit.a;
    }
}
