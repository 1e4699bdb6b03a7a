/*
 * Stores the arguments of one of six UI calls and replays that call when invoke runs, with kind
 * choosing which. The first two constructors take kind from their overload argument, while the
 * third always sets kind 5, which runs the default ToggleSwitch branch. Each branch casts value
 * and other back to the types its call needs and passes changed, with its lowest bit set, through
 * d_2.V, so the constructor and kind must agree or the casts throw ClassCastException.
 */
package app.sylelia;

import common.AppUtilsKt;
import app.compose3.ParcelAndUiHelpers;
import no.midedex.api.models.supercoverpage.StackedContent;
import no.midedex.api.models.title.Title;
import app.ui.compose2.ComposeUtils;
import app.series.ui.TabButtons;
import toggles.Switches;

public final class ContentComposable implements q8.n_2 {

   public final int kind;

    /**
     * A StackedContent for kind 0, a Title for kind 3, a String for kinds 1, 2 and 4, and an
     * androidx.compose.ui.l for the default branch.
     */
    public final Object value;
    public final boolean flag;
    /**
     * A q8.k for kind 0 and the default branch, a String for kind 1, an androidx.compose.ui.l for
     * kind 2, and a q8.a_2 for kinds 3 and 4.
     */
    public final Object other;
    public final int changed;

    /**
     * Takes other as an e8.c_2, but the branch chosen by overload casts it again, so the object
     * passed must also be of that branch's type.
     */
    public ContentComposable(Object value, boolean flag, e8.c_2 other, int changed, int overload) {
        this.kind = overload;
        this.value = value;
        this.flag = flag;
        this.other = other;
        this.changed = changed;
    }

    public ContentComposable(String value, Object other, boolean flag, int changed, int overload) {
        this.kind = overload;
        this.value = value;
        this.other = other;
        this.flag = flag;
        this.changed = changed;
    }

    public ContentComposable(boolean flag, q8.k other, androidx.compose.ui.l value,
            int changed) {
        this.kind = 5;
        this.flag = flag;
        this.other = other;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer;
        int composeArg;
        // p2 is cast to Integer before the switch and then dereferenced in every branch, so a
        // non-Integer or null second argument throws before any drawing; its value is otherwise
        // unused.
        Integer _p2 = (Integer)p2;
        switch (this.kind) {
            case 0:
                composer = (androidx.compose.runtime.o_2) p1;
                _p2.intValue();
                // changed with its lowest bit set goes through d_2.V before being passed on, e.g.
                // 6 becomes 7; every branch below does the same.
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                SyleLiaPageKt.skipCoverPageIfPlayable((StackedContent) this.value, this.flag,
                        (q8.k) this.other, composer,
                        composeArg);
                return e8.r_2.a;
            case 1:
                composer = (androidx.compose.runtime.o_2) p1;
                _p2.intValue();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                ParcelAndUiHelpers.TitleAndSubtitle((String) this.value, (String) this.other,
                        this.flag, composer,
                        composeArg);
                return e8.r_2.a;
            case 2:
                composer = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                AppUtilsKt.AssetInfoSection((String) this.value,
                        (androidx.compose.ui.l) this.other, this.flag, composer,
                        composeArg);
                return e8.r_2.a;
            case 3:
                composer = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                ComposeUtils.currentlyPlayingLive((Title) this.value, this.flag,
                        (q8.a_2) this.other, composer, composeArg);
                return e8.r_2.a;
            case 4:
                composer = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                TabButtons.tabButton((String) this.value, this.flag,
                        (q8.a_2) this.other, composer, composeArg);
                return e8.r_2.a;
            // Reached by kind 5 from the third constructor and by any overload value outside 0 to
            // 4.
            default:
                composer = (androidx.compose.runtime.o_2) p1;
                _p2.getClass();
                composeArg = androidx.compose.runtime.d_2.V(this.changed | 1);
                Switches.ToggleSwitch(this.flag, (q8.k) this.other,
                        (androidx.compose.ui.l) this.value,
                        composer, composeArg);
                return e8.r_2.a;
        }
    }
}
