package app.compose;

import android.view.ViewConfiguration;

public abstract class ViewTimeouts {
    public static final int zero = 0;
    /**
     * In milliseconds, read once at class initialization, so later system changes are not seen.
     */
    public static final long longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public static final long tapTimeout = ViewConfiguration.getTapTimeout();
}
