/*
 * Holds the arguments for TvComposeUtils.drawDateRow and replays them, in the same order, when
 * invoked with a composer, then returns Unit. The FocusRequester is stored in the field named
 * content.
 */
package app.epg4;

import androidx.compose.runtime.Y_2;

import kotlin.Unit;
import app.focus.FocusRequester;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.tv.compose.TvComposeUtils;

public final class ForwardingComposable implements Function2 {
    /**
     * Stored as it was passed, this is the first argument of drawDateRow.
     */
    public final FocusRequester content;
    public final Y_2 scrollState;
    public final boolean enabled;
    public final boolean visible;
    public final androidx.compose.ui.l modifier;
    public final Function1 onClick;
    /**
     * invoke sets its lowest bit before passing it through d_2.V, so 0 becomes 1 and 2 becomes 3.
     */
    public final int changed;

    public ForwardingComposable(FocusRequester focusRequester, Y_2 scrollState, boolean enabled, boolean visible, androidx.compose.ui.l modifier, Function1 onClick, int changed) {
        this.content = focusRequester;
        this.scrollState = scrollState;
        this.enabled = enabled;
        this.visible = visible;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A composer argument that is not an o_2 fails this cast with ClassCastException.
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
        TvComposeUtils.drawDateRow(this.content, this.scrollState, this.enabled, this.visible, this.modifier, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
