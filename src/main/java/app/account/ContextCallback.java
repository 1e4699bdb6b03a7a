/*
 * Implements a zero-argument callback that passes its captured context, mode, flags and function
 * to UiUtils.shareText on each invoke and returns Unit.INSTANCE.
 */
package app.account;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.helpers.UiUtils;

public final class ContextCallback implements Function0 {
    public final Context $context;
    public final int $flags;
    public final Function1 $interval;
    public final int $mode;

    public ContextCallback(Context context, int mode, int flags, Function1 interval) {
        this.$context = context;
        this.$mode = mode;
        this.$flags = flags;
        this.$interval = interval;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // Nothing changes between calls, so invoking again repeats the share with the same four
        // values.
        UiUtils.shareText(this.$context, this.$mode, this.$flags, this.$interval);
        return Unit.INSTANCE;
    }
}
