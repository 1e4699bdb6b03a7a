package app.sylelia;

public final class DismissAction implements q8.a_2 {

    public final boolean enabled;
    public final W.p_2 dismissHandler;
    public final androidx.compose.runtime.Y_2 visibleState;

    public DismissAction(boolean dismissingSection, W.p_2 dismissHandler, androidx.compose.runtime.Y_2 visibleState) {

        this.enabled = dismissingSection;
        this.dismissHandler = dismissHandler;
        this.visibleState = visibleState;
    }

    /**
     * Always hides first. The handler runs afterwards, and only when enabled was true at
     * construction.
     */
    @Override
    public final Object e() {
        this.visibleState.setValue(false);

        if (this.enabled) {
            this.dismissHandler.a();

        }
        return e8.r_2.a;
    }
}
