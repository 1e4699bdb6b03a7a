/*
 * Carries the arguments for ViewDragUtils.ProgramContent: selected and highlighted state, click
 * and long-click callbacks, an enabled flag, a modifier and an Alignment style. When invoked with
 * a composer, it forwards them and returns Unit.
 */
package app.epg4;

import app.channels.db.ViewDragUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.lambda.Alignment;

public final class ToggleComposable implements Function2 {
    public final boolean selected;
    public final boolean highlighted;
    public final Function0 onClick;
    public final androidx.compose.ui.l modifier;
    public final boolean enabled;
    public final Function0 onLongClick;
    /**
     * Passed as the style argument; its type is the same as that of
     * ProgramTimeDefaults.DEFAULT_STYLE.
     */
    public final Alignment style;
    public final int changed;
    /**
     * Passed through as given, without the bit 1 that invoke adds to changed.
     */
    public final int changedExtra;

    public ToggleComposable(boolean selected, boolean highlighted, Function0 onClick, androidx.compose.ui.l modifier, boolean enabled, Function0 onLongClick, Alignment style, int changed, int changedExtra) {
        this.selected = selected;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onLongClick = onLongClick;
        this.style = style;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
        ((Number) obj2).intValue();
        // For example, changed 0 becomes 1 and 2 becomes 3 before d_2.V.
        int updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
        Alignment toggleStyle = this.style;
        int changedExtra = this.changedExtra;
        boolean selected = this.selected;
        boolean highlighted = this.highlighted;
        Function0 onClick = this.onClick;
        ViewDragUtils.ProgramContent(selected, highlighted, onClick, this.modifier, this.enabled, this.onLongClick, toggleStyle, composer, updatedFlags, changedExtra);

        return Unit.INSTANCE;
    }
}
