/*
 * Packs the arguments of one of seven composable calls into one object whose invoke replays that
 * call later with a given composer. Each constructor fixes mode to a value from 0 to 6 and spreads
 * its arguments over the same seven untyped slots. invoke switches on mode, casts the slots back
 * to the types that constructor took, and forwards them with the composer and the stored changed
 * flags with bit 0 set. Which slot a value lands in depends on the constructor, so a constructor
 * and its case in invoke must change together or the casts fail.
 */
package app.sylelia;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.card.actions.StyleProvider;
import app.channel2.ChannelScreen;
import app.channel2.ChannelState;
import app.evtetix.ExternalServiceViewModel;
import app.layout.Alignment;
import app.messaging.ui.NotificationUiUtils;
import app.route.ChannelRouteState;
import app.security.ComposeUtils;
import app.swimlane.PageViewModel;
import app.compose3.ParcelAndUiHelpers;
import app.ui3.ComposeHelpers;
import no.midedex.api.IAuthenticator;
import no.midedex.api.models.card.Card;
import no.midedex.api.models.page.Page;
import no.midedex.api.models.supercoverpage.Season;
import no.midedex.api.models.swimlane.SwimlaneStyle;

public final class ComposableCall implements q8.n_2 {
    /**
     * Set only by the constructors, each to a fixed value from 0 to 6; it picks the branch in
     * invoke, and 6 falls to the default branch.
     */
    public final int mode;
    public final Object arg;
    public final Object extra;
    /**
     * Typed e8.c_2, so whatever a constructor stores here must be of that type; modes 0 to 5 store
     * a q8.a_2 or q8.o_2 callback, while mode 6 stores an Alignment.
     */
    public final e8.c_2 callback;
    public final Object handler;
    public final Object dependency;
    public final Object modifier;
    /**
     * Flags from the caller, kept unchanged; invoke ORs in 1 before passing them through d_2.V, so
     * a stored 4 becomes 5 and a stored 5 stays 5.
     */
    public final int changed;

    /**
     * Mode 4: the ChannelState goes into handler and the ExternalServiceViewModel into modifier,
     * matching the casts in case 4 rather than the slot names.
     */
    public ComposableCall(Bundle arg, ChannelRouteState extra, q8.a_2 callback, IAuthenticator dependency, ChannelState handler, ExternalServiceViewModel modifier, int changed) {
        this.mode = 4;
        this.arg = arg;
        this.extra = extra;
        this.callback = callback;
        this.dependency = dependency;
        this.handler = handler;
        this.modifier = modifier;
        this.changed = changed;
    }

    public ComposableCall(String arg, ArrayList extra, q8.k dependency, androidx.compose.ui.l modifier, q8.a_2 callback, q8.k handler, int changed) {
        this.mode = 0;
        this.arg = arg;
        this.extra = extra;
        this.dependency = dependency;
        this.modifier = modifier;
        this.callback = callback;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Mode 1: the X_2 layout value is kept in dependency and read back from it in case 1.
     */
    public ComposableCall(q8.a_2 callback, androidx.compose.ui.l modifier, String arg, String extra, androidx.compose.foundation.layout.X_2 dependency, q8.a_2 handler, int changed) {
        this.mode = 1;
        this.callback = callback;
        this.modifier = modifier;
        this.arg = arg;
        this.extra = extra;
        this.dependency = dependency;
        this.handler = handler;
        this.changed = changed;
    }

    public ComposableCall(Page arg, androidx.compose.ui.l modifier, PageViewModel extra, StyleProvider handler, q8.o_2 callback, q8.k dependency, int changed) {
        this.mode = 2;
        this.arg = arg;
        this.modifier = modifier;
        this.extra = extra;
        this.handler = handler;
        this.callback = callback;
        this.dependency = dependency;
        this.changed = changed;
    }

    /**
     * Mode 3: the Integer sits in dependency and is cast back to Integer, so a null value passes
     * through as null.
     */
    public ComposableCall(Card arg, SwimlaneStyle extra, androidx.compose.ui.l modifier, Integer dependency, q8.a_2 callback, q8.a_2 handler, int changed) {
        this.mode = 3;
        this.arg = arg;
        this.extra = extra;
        this.modifier = modifier;
        this.dependency = dependency;
        this.callback = callback;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Mode 5: the two q8.n_2 values go into dependency and handler and reach showMessageDialog in
     * that order.
     */
    public ComposableCall(String arg, String extra, androidx.compose.ui.l modifier, q8.n_2 dependency, q8.n_2 handler, q8.a_2 callback, int changed) {
        this.mode = 5;
        this.arg = arg;
        this.extra = extra;
        this.modifier = modifier;
        this.dependency = dependency;
        this.handler = handler;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Mode 6: the Season goes into extra, the List into handler and the Alignment into callback,
     * which is the layout the default branch casts back.
     */
    public ComposableCall(Season extra, List handler, androidx.compose.ui.l modifier, String arg, q8.k dependency, Alignment callback, int changed) {
        this.mode = 6;
        this.extra = extra;
        this.handler = handler;
        this.modifier = modifier;
        this.arg = arg;
        this.dependency = dependency;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object id) {
        // Every branch ends by returning e8.r_2.a, so the result never depends on mode.
        switch (mode) {
            case 0: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                // Bit 0 is forced on before d_2.V; for example, changed 6 gives 6 | 1 = 7. Every
                // other branch does the same.
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                ComposeHelpers.AssetDialog((String) this.arg, (ArrayList) this.extra, (q8.k) this.dependency, (androidx.compose.ui.l) this.modifier, (q8.a_2) this.callback, (q8.k) this.handler, composerImpl, changed);
                return e8.r_2.a;
            }
            case 1: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                androidx.compose.foundation.layout.X_2 layoutParam = (androidx.compose.foundation.layout.X_2) this.dependency;
                NotificationUiUtils.showChoiceDialog((q8.a_2) this.callback, (androidx.compose.ui.l) this.modifier, (String) this.arg, (String) this.extra, layoutParam, (q8.a_2) this.handler, composerImpl, changed);
                return e8.r_2.a;
            }
            case 2: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                ParcelAndUiHelpers.PageSwimlanes((Page) this.arg, (androidx.compose.ui.l) this.modifier, (PageViewModel) this.extra, (StyleProvider) this.handler, (q8.o_2) this.callback, (q8.k) this.dependency, composerImpl, changed);
                return e8.r_2.a;
            }
            case 3: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                ComposeUtils.SwimlaneCard((Card) this.arg, (SwimlaneStyle) this.extra, (androidx.compose.ui.l) this.modifier, (Integer) this.dependency, (q8.a_2) this.callback, (q8.a_2) this.handler, composerImpl, changed);
                return e8.r_2.a;
            }
            case 4: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                ChannelScreen.ChannelRoute((Bundle) this.arg, (ChannelRouteState) this.extra, (q8.a_2) this.callback, (IAuthenticator) this.dependency, (ChannelState) this.handler, (ExternalServiceViewModel) this.modifier, composerImpl, changed);
                return e8.r_2.a;
            }
            case 5: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                NotificationUiUtils.showMessageDialog((String) this.arg, (String) this.extra, (androidx.compose.ui.l) this.modifier, (q8.n_2) this.dependency, (q8.n_2) this.handler, (q8.a_2) this.callback, composerImpl, changed);
                return e8.r_2.a;
            }
            // Reached only for mode 6, since the constructors set no value outside 0 to 6 and 0 to
            // 5 have their own cases.
            default: {
                androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                int changed = androidx.compose.runtime.d_2.V(this.changed | 1);
                ComposeHelpers.SeasonSelector((Season) this.extra, (List) this.handler, (androidx.compose.ui.l) this.modifier, (String) this.arg, (q8.k) this.dependency, (Alignment) this.callback, composerImpl, changed);
                return e8.r_2.a;
            }
        }
    }
}
