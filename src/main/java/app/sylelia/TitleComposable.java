/*
 * Holds a text and a modifier and, when invoked, draws them through one of two calls: kind 0 uses
 * com.google.common.util.concurrent.s_2.i and any other kind uses ViewUtils.EpgTimeBar. Both
 * branches set the lowest bit of changed before d_2.V and return e8.r_2.a.
 */
package app.sylelia;

import app.pin.ViewUtils;

public final class TitleComposable implements q8.n_2 {

    /**
     * Taken from overload without checks; only 0 selects the first branch, every other value gives
     * the EpgTimeBar branch.
     */
    public final int kind;

    public final String text;
    public final androidx.compose.ui.l modifier;
    public final int changed;

    public TitleComposable(String text, androidx.compose.ui.l modifier, int changed,
            int overload) {
        this.kind = overload;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int composeArg;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).getClass();
                // e.g. changed 4 becomes 5 before d_2.V, the same as in the other branch.
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                com.google.common.util.concurrent.s_2.i(this.text, this.modifier, composer, composeArg);
                return e8.r_2.a;
            default:
                androidx.compose.runtime.o_2 composer2 = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                ViewUtils.EpgTimeBar(this.text, this.modifier, composer2,
                        composeArg);
                return e8.r_2.a;
        }
    }
}
