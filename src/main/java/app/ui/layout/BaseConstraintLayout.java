package app.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import j1.l;

public abstract class BaseConstraintLayout extends ConstraintLayout implements l {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Passes the subclass's context and attributes on to ConstraintLayout.
     */
    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
