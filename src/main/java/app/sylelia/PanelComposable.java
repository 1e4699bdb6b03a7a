/*
 * Captures the arguments of one of seven UI calls and replays the chosen call when invoke runs.
 * Four constructors fix kind to 5, 3, 1 or 0, and the fifth takes it from overload and is the only
 * constructor that can reach kinds 2, 4 and the default ViewUtils.ListStateEffect branch. The two
 * int fields swap roles by kind: for kinds 0 and 1 value gets the lowest bit and changedMask is
 * passed as is, while from kind 2 on changedMask gets the bit and value is an ordinary argument.
 */
package app.sylelia;

import common.AppUtilsKt;
import app.compose3.ParcelAndUiHelpers;
import app.pin.ViewUtils;
import app.tv.ui.TvComposables;
import no.midedex.api.models.series.Series;
import no.midedex.api.models.supercoverpage.ProgressData;
import player.ProgressViews;
import player.UiHelpers;

public final class PanelComposable implements q8.n_2 {

   /**
    * Values 0 to 5 select a branch; any other value from the overload constructor runs the default
    * branch.
    */
   public final int kind;

    /**
     * Typed Object because besides an androidx.compose.ui.l it carries a q8.k for kinds 2 and 4
     * and an i8.i_2 for the default branch.
     */
    public final Object modifier;
    /**
     * The bit-set argument for kinds 0 and 1, and a plain int argument such as the selected index
     * or count for the other kinds.
     */
    public final int value;
    public final int changedMask;
    public final Object payload;

    /**
     * Sets kind 5, so invoke calls UiHelpers.PlaceholderList with value as its int argument and
     * payload as its O.a_2.
     */
    public PanelComposable(int value, int changedMask, O.a_2 payload,
            androidx.compose.ui.l modifier) {
        this.kind = 5;
        this.modifier = modifier;
        this.value = value;
        this.payload = payload;
        this.changedMask = changedMask;
    }

    /**
     * Sets kind 3, so invoke passes value and payload, as a q8.k, to
     * TvComposables.BottomNavigationBar.
     */
    public PanelComposable(int value, q8.k payload, androidx.compose.ui.l modifier,
            int changedMask) {
        this.kind = 3;
        this.value = value;
        this.payload = payload;
        this.modifier = modifier;
        this.changedMask = changedMask;
    }

    public PanelComposable(androidx.compose.ui.l modifier, q8.a_2 payload, int value,
            int changedMask) {
        this.kind = 1;
        this.modifier = modifier;
        this.payload = payload;
        this.value = value;
        this.changedMask = changedMask;
    }

    public PanelComposable(Object payload, int value, Object modifier, int changedMask,
            int overload) {
        this.kind = overload;
        this.payload = payload;
        this.value = value;
        this.modifier = modifier;
        this.changedMask = changedMask;
    }

    public PanelComposable(ProgressData payload, androidx.compose.ui.l modifier, int value,
            int changedMask) {
        this.kind = 0;
        this.payload = payload;
        this.modifier = modifier;
        this.value = value;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int composeArg;
        final Integer _p2 = (Integer)p2;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                // For kinds 0 and 1 the low bit goes on value and changedMask is sent unaltered as
                // the last argument; e.g. value 2 and changedMask 4 send d_2.V(3) and 4.
                composeArg = androidx.compose.runtime.d_2.V(this.value | 1);
                ProgressViews.ProgressSection((ProgressData) this.payload,
                        (androidx.compose.ui.l) this.modifier, composer,
                        composeArg, this.changedMask);
                return e8.r_2.a;
            case 1:
                androidx.compose.runtime.o_2 composer3 = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.value | 1);
                AppUtilsKt.CloseIcon((androidx.compose.ui.l) this.modifier,
                        (q8.a_2) this.payload, composer3,
                        composeArg, this.changedMask
                );
                return e8.r_2.a;
            case 2:
                androidx.compose.runtime.o_2 composer4 = (androidx.compose.runtime.o_2) p1;
                _p2.intValue();
                // From kind 2 on the roles swap: changedMask gets the low bit and value is passed
                // as an ordinary int argument.
                composeArg = androidx.compose.runtime.d_2.V(this.changedMask | 1);
                ParcelAndUiHelpers.AgeLimitConfirm((q8.a_2) this.payload, this.value,
                        (q8.k) this.modifier, composer4,
                        composeArg);
                return e8.r_2.a;
            case 3:
                androidx.compose.runtime.o_2 composer2 = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changedMask | 1);
                TvComposables.BottomNavigationBar(this.value,
                        (q8.k) this.payload,
                        (androidx.compose.ui.l) this.modifier, composer2,
                        composeArg);
                return e8.r_2.a;
            case 4:
                androidx.compose.runtime.o_2 composer5 = (androidx.compose.runtime.o_2) p1;
                _p2.intValue();
                composeArg = androidx.compose.runtime.d_2.V(this.changedMask | 1);
                AppUtilsKt.SeriesItemView((Series) this.payload, this.value,
                        (q8.k) this.modifier, composer5, composeArg);
                return e8.r_2.a;
            case 5:
                androidx.compose.runtime.o_2 composer6 = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changedMask | 1);
                UiHelpers.PlaceholderList((androidx.compose.ui.l) this.modifier, this.value,
                        (O.a_2) this.payload,
                        composer6, composeArg);
                return e8.r_2.a;
            default:
                // payload must be an x.y_2 and modifier an i8.i_2 here, or the casts throw
                // ClassCastException.
                androidx.compose.runtime.o_2 composer7 = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changedMask | 1);
                ViewUtils.ListStateEffect((x.y_2) this.payload, this.value,
                        (i8.i_2) this.modifier, composer7,
                        composeArg);
                return e8.r_2.a;
        }
    }
}
