/*
 * Packs seven composable call sites into one two-argument function. A constructor fixes switchId
 * and stores its arguments in the shared slots firstArg, secondArg, callback and flag. invoke then
 * casts those slots back and calls the matching composable with the composer from p0. Each branch
 * passes changedFlags with bit 0 set through d_2.V and returns e8.r_2.a.
 */
package app.ui2;

import app.card.actions.CardAction;
import app.channel2.ChannelScreen;
import app.common.util.AppUtils;
import app.evtetix.ButtonState;
import app.security.ComposeUtils;
import app.style.KeyArtStyle;
import app.tv.compose.TvComposeUtils;
import app.ui3.ComposeHelpers;

import com.launchdarkly.sdk.android.F_2;

import no.midedex.api.models.epg.TVChannel;
import no.midedex.api.models.filterMenu.FilterMenu;
import no.midedex.api.models.title.Title;

public final class ContentLambda implements q8.n_2 {
    /**
     * Constructors set 0, 1, 3, 4 or 6, and the generic constructor sets its y. invoke handles 0
     * to 5 explicitly and sends 6 or any other value to the default branch.
     */
    public final int switchId;
    /**
     * The meaning of firstArg, secondArg and callback depends on switchId. A branch throws
     * ClassCastException if a slot does not hold the type its constructor stored.
     */
    public final Object firstArg;
    public final boolean flag;
    public final Object secondArg;
    public final Object callback;
    /**
     * Always sent onward as changedFlags | 1, so 6 becomes 7 and 7 stays 7.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.switchId) {
            case 0: {
                // Every branch unboxes p1 without using it, so p1 must be a Number or the cast
                // throws.
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                // The three functions reach RatingEditor in the constructor's order b, c, d, via
                // callback, firstArg and secondArg.
                AppUtils.RatingEditor(this.flag, (q8.a_2) this.callback, (q8.a_2) this.firstArg, (q8.a_2) this.secondArg, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)));
                return e8.r_2.a;
            }
            case 1: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                // Rebuilds the channel-first order of the TVChannel constructor; the q8.k in
                // secondArg goes last.
                TvComposeUtils.drawProgramItem((TVChannel) this.callback, (Title) this.firstArg, this.flag, (q8.k) this.secondArg, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)));
                return e8.r_2.a;
            }
            case 2: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                // Reached only through the generic constructor with y = 2, so firstArg must then
                // be a Title.
                TvComposeUtils.drawTitleItem((Title) this.firstArg, this.flag, (androidx.compose.ui.l) this.secondArg, (q8.a_2) this.callback, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)));
                return e8.r_2.a;
            }
            case 3: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                // The first String sits in callback and the second in firstArg, restoring the
                // constructor's name, b order.
                ComposeHelpers.KeyArtOrTitle((String) this.callback, (String) this.firstArg, (KeyArtStyle) this.secondArg, this.flag, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)));
                return e8.r_2.a;
            }
            case 4: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                // Takes the ButtonState from secondArg ahead of the two functions b and c.
                ChannelScreen.PlayOrLoginSection(this.flag, (ButtonState) this.secondArg, (q8.a_2) this.callback, (q8.a_2) this.firstArg, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)));
                return e8.r_2.a;
            }
            case 5: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                // Reached only through the generic constructor with y = 5, which requires a
                // FilterMenu in firstArg.
                ComposeUtils.SortMenuItem((FilterMenu) this.firstArg, this.flag, (androidx.compose.ui.l) this.secondArg, (q8.a_2) this.callback, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)));
                return e8.r_2.a;
            }
            default: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
                ((Number) p1).intValue();
                // Serves the CardAction constructor's 6 and any generic y other than 2 or 5. For
                // the latter, firstArg must still be a CardAction.
                F_2.d((CardAction) this.firstArg, (androidx.compose.ui.l) this.secondArg, this.flag, (q8.a_2) this.callback, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)));
                return e8.r_2.a;
            }
        }
    }

    public ContentLambda(boolean flag, q8.a_2 b, q8.a_2 c, q8.a_2 d, int i) {
        this.switchId = 0;
        this.flag = flag;
        this.callback = b;
        this.firstArg = c;
        this.secondArg = d;
        this.changedFlags = i;
    }

    /**
     * i precedes y, so new ContentLambda(title, true, mod, cb, 0, 2) selects drawTitleItem with
     * changedFlags 0.
     */
    public ContentLambda(Object firstArg, boolean flag, androidx.compose.ui.l secondArg, q8.a_2 callback, int i, int y) {
        this.switchId = y;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.callback = callback;
        this.changedFlags = i;
    }

    /**
     * The fixed id 4 routes to PlayOrLoginSection.
     */
    public ContentLambda(boolean flag, ButtonState buttonState, q8.a_2 b, q8.a_2 c, int i) {
        this.switchId = 4;
        this.flag = flag;
        this.secondArg = buttonState;
        this.callback = b;
        this.firstArg = c;
        this.changedFlags = i;
    }

    public ContentLambda(String name, String b, KeyArtStyle modifier, boolean flag, int i) {
        this.switchId = 3;
        this.callback = name;
        this.firstArg = b;
        this.secondArg = modifier;
        this.flag = flag;
        this.changedFlags = i;
    }

    public ContentLambda(TVChannel channel, Title title, boolean flag, q8.k b, int i) {
        this.switchId = 1;
        this.callback = channel;
        this.firstArg = title;
        this.flag = flag;
        this.secondArg = b;
        this.changedFlags = i;
    }

    /**
     * Uses id 6, which has no case of its own and is served by the default branch.
     */
    public ContentLambda(CardAction action, androidx.compose.ui.l modifier, boolean flag, q8.a_2 c, int i) {
        this.switchId = 6;
        this.firstArg = action;
        this.secondArg = modifier;
        this.flag = flag;
        this.callback = c;
        this.changedFlags = i;
    }
}
