/*
 * Captures the arguments for one of four UI calls and replays it on invoke, with kind set to 2 by
 * the String constructor, 1 by the Details constructor and the overload value otherwise. Kind 0
 * draws CursorQueries.TitledList, 1 DetailsButtons.DetailsButtonContent, 2
 * TvComposeUtils.drawOtpInput, and any other value AppUtilsKt.MovieCard. Each branch casts payload
 * and extra back to the types its call needs, so kind and the stored objects must agree.
 */
package app.sylelia;

import java.util.List;

import common.AppUtilsKt;
import details.DetailsButtons;
import app.util2.CursorQueries;
import no.midedex.api.models.card.Card;
import no.midedex.api.models.inapp.Details;
import app.tv.compose.TvComposeUtils;

public final class ScreenLambda implements q8.n_2 {

    public final int kind;

    public final androidx.compose.ui.l modifier;
    /**
     * A String for kinds 0 and 2, a Details for kind 1, and a Card for the default branch.
     */
    public final Object payload;
    public final int changed;

    /**
     * A List for kind 0, a q8.a_2 for kind 1, a q8.n_2 for kind 2, and a w.l for the default
     * branch.
     */
    public final Object extra;
    /**
     * Passed unaltered as the last argument for kinds 0, 1 and the default branch; for kind 2 it
     * is the value that gets the lowest bit.
     */
    public final int defaultsMask;

    public ScreenLambda(androidx.compose.ui.l modifier, String payload, int changed,
            q8.n_2 extra, int defaultsMask) {
        this.kind = 2;
        this.modifier = modifier;
        this.payload = payload;
        this.changed = changed;
        this.extra = extra;
        this.defaultsMask = defaultsMask;
    }

    public ScreenLambda(Details payload, androidx.compose.ui.l modifier,
            q8.a_2 extra,
            int changed, int defaultsMask) {
        this.kind = 1;
        this.payload = payload;
        this.modifier = modifier;
        this.extra = extra;
        this.changed = changed;
        this.defaultsMask = defaultsMask;
    }

    public ScreenLambda(Object payload, Object extra, androidx.compose.ui.l modifier, int changed,
            int defaultsMask, int overload) {
        this.kind = overload;
        this.payload = payload;
        this.extra = extra;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int composeArg;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                CursorQueries.TitledList((String) this.payload, (List) this.extra, this.modifier, composer,
                        composeArg,
                        this.defaultsMask);
                return e8.r_2.a;
            case 1:
                androidx.compose.runtime.o_2 composer2 = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                DetailsButtons.DetailsButtonContent((Details) this.payload, this.modifier,
                        (q8.a_2) this.extra, composer2,
                        composeArg,
                        this.defaultsMask);
                return e8.r_2.a;
            case 2:
                androidx.compose.runtime.o_2 composer3 = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).getClass();
                // Kind 2 swaps roles: defaultsMask is bit-set and changed is passed as a plain int
                // after the text, e.g. changed 6 and defaultsMask 0 send 6 and d_2.V(1).
                composeArg = androidx.compose.runtime.d_2.V(this.defaultsMask | 1);
                TvComposeUtils.drawOtpInput(this.modifier, (String) this.payload, this.changed,
                        (q8.n_2) this.extra, composer3, composeArg);
                return e8.r_2.a;
            // Any overload other than 0, 1 or 2 lands here.
            default:
                androidx.compose.runtime.o_2 composer4 = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                AppUtilsKt.MovieCard((Card) this.payload,
                        (w.l) this.extra, this.modifier,
                        composer4,
                        composeArg,
                        this.defaultsMask);
                return e8.r_2.a;
        }
    }
}
