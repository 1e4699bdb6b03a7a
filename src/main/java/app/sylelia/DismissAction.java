/*
 * Hides a section by writing false to its visibility state and, only when enabled is true, then
 * asks the given FocusRequester for focus, returning kotlin.Unit.INSTANCE.
 */
package app.sylelia;

public final class DismissAction implements kotlin.jvm.functions.Function0<Object> {

    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester dismissHandler;
    public final androidx.compose.runtime.MutableState<Boolean> visibleState;

    public DismissAction(boolean dismissingSection, androidx.compose.ui.focus.FocusRequester dismissHandler, androidx.compose.runtime.MutableState<Boolean> visibleState) {

        this.enabled = dismissingSection;
        this.dismissHandler = dismissHandler;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // The state is cleared first, so the focus request always runs after the section is
        // already marked hidden.
        this.visibleState.setValue(false);

        if (this.enabled) {
            this.dismissHandler.requestFocus();

        }
        return kotlin.Unit.INSTANCE;
    }
}
