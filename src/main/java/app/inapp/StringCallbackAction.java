/*
 * Zero-argument action that passes one stored string to a stored one-argument callback and returns
 * Unit.
 */
package app.inapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String value;

    public StringCallbackAction(Function1 callback, String value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // All eight branches make the same call, so kind does not change behaviour, and values
        // outside 0 to 6 reach the default branch and act the same. The callback's own result is
        // discarded and Unit is returned instead. An exception from the callback passes through to
        // the caller.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
