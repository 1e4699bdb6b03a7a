/*
 * Draws one text value through one of eleven single-string UI calls, chosen by kind when invoke
 * runs. The first argument is cast and p2 is unboxed once before the switch, so a null or
 * non-Integer p2 throws before any drawing. Every branch passes the text, the first argument and
 * changed with its lowest bit set through d_2.V, then returns e8.r_2.a.
 */
package app.sylelia;

import app.channels.db.ViewDragUtils;
import common.AppUtilsKt;
import episodes.AppUtils;
import app.ui4.ScreenHelpers;
import app.ui.compose2.ComposeUtils;
import app.ui3.ComposeHelpers;

public final class TextComposable implements q8.n_2 {

   /**
    * Values 0 to 9 pick a specific call; every other value, negative ones included, falls to
    * ScreenHelpers.TagText.
    */
   public final int kind;

    public final String text;
    /**
     * invoke sets bit 0 of this value before handing it on.
     */
    public final int changed;

    public TextComposable(String text, int changed, int overload) {
        this.kind = overload;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer;
        int composeArg;
        androidx.compose.runtime.o_2 _p1 = (androidx.compose.runtime.o_2) p1;
        ((Integer) p2).intValue();
        // Copied to a local once so every branch uses the same value; the local shadows the field
        // of the same name.
        final int changed = this.changed;
        switch (kind) {
            case 0:
                composer = _p1;
                // e.g. changed 2 becomes 3 before d_2.V; each later branch repeats this step.
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                com.launchdarkly.sdk.android.F_2.a(text, composer, composeArg);
                return e8.r_2.a;
            case 1:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                ComposeHelpers.ProviderHeader(text, composer, composeArg);
                return e8.r_2.a;
            case 2:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                ComposeHelpers.ProviderSelectorTitle(text, composer, composeArg);
                return e8.r_2.a;
            case 3:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                AppUtilsKt.SectionTitle(text, composer, composeArg);
                return e8.r_2.a;
            case 4:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                ViewDragUtils.AccountNameText(text, composer, composeArg);
                return e8.r_2.a;
            case 5:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                ViewDragUtils.CustomerIdText(text, composer, composeArg);
                return e8.r_2.a;
            case 6:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                ComposeUtils.welcomeContent(text, composer, composeArg);
                return e8.r_2.a;
            case 7:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                ComposeUtils.subtitleText(text, composer, composeArg);
                return e8.r_2.a;
            case 8:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                AppUtils.EpisodeSubtitle(text, composer, composeArg);
                return e8.r_2.a;
            case 9:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                ScreenHelpers.SimpleText(text, composer, composeArg);
                return e8.r_2.a;
            default:
                composer = _p1;
                composeArg = androidx.compose.runtime.d_2.V(changed | 1);

                ScreenHelpers.TagText(text, composer, composeArg);
                return e8.r_2.a;
        }
    }
}
