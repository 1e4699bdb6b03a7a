package app.account;

import android.content.Context;

import kotlin.Unit;
import functions.ActionCallback;
import functions.Consumer;
import app.ui.helpers.UiUtils;

/**
 * Holds the four arguments so UiUtils.shareText runs only when invoke is called, not at
 * construction. Each call shares again.
 */
public final class ContextCallback implements ActionCallback {
    public final Context $context;
    public final int $flags;
    public final Consumer $interval;
    public final int $mode;

    public ContextCallback(Context context, int mode, int flags, Consumer interval) {
        this.$context = context;
        this.$mode = mode;
        this.$flags = flags;
        this.$interval = interval;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        UiUtils.shareText(this.$context, this.$mode, this.$flags, this.$interval);
        return Unit.INSTANCE;
    }
}
