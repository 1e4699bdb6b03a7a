package app.ui.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import j1.l;

public abstract class BaseConstraintLayout extends ConstraintLayout implements l {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Both ConstraintLayout constructor arguments are passed as null.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}
