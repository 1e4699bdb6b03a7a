/*
 * Holds the arguments of one of two large composable calls, StackedContentScreen for kind 0 and
 * SectionList for kind 1, and replays the chosen call in invoke with a given composer. Both
 * constructors reuse the same untyped slots for different values, so each case in invoke must cast
 * the slots in exactly the layout its constructor wrote. Two flag words are kept: the first has
 * bit 0 set before d_2.V, and the second goes through d_2.V as stored.
 */
package app.sylelia;

import java.util.List;

import app.card.actions.StyleProvider;
import app.evtetix.ExternalServiceViewModel;
import app.layout.Alignment;
import app.scroll.ScrollPosition;
import app.sections.SectionComposables;
import app.security.ComposeUtils;
import no.midedex.api.IAuthenticator;
import no.midedex.api.models.supercoverpage.StackedContent;

public final class ComposableSection implements q8.n_2 {
    /**
     * Set to 0 or 1 by the constructors; any value other than 0 takes the SectionList branch.
     */
    public final int kind;
    public final Object state;
    public final Object title;
    public final Object stateHolder;
    public final Object items;
    public final Object styleHolder;
    public final Object extra;
    public final Object onRetry;
    public final Object modifier;
    /**
     * Typed q8.a_2 in both layouts; kind 1 fills it from the constructor parameter named extra.
     */
    public final q8.a_2 callback;
    public final q8.k onSelect;
    public final q8.k onLoad;
    public final q8.n_2 content;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Kind 0 mapping: title holds a q8.a_2, items the IAuthenticator, styleHolder the
     * SyleLiaViewModel, extra the ExternalServiceViewModel, onRetry the StyleProvider and
     * modifier the Alignment.
     */
    public ComposableSection(
            StackedContent state, q8.n_2 content, q8.a_2 callback,
            q8.k onSelect, q8.o_2 stateHolder, q8.k onLoad,
            q8.a_2 title, IAuthenticator items,
            SyleLiaViewModel styleHolder, ExternalServiceViewModel extra,
            StyleProvider onRetry, Alignment modifier, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.state = state;
        this.content = content;
        this.callback = callback;
        this.onSelect = onSelect;
        this.stateHolder = stateHolder;
        this.onLoad = onLoad;
        this.title = title;
        this.items = items;
        this.styleHolder = styleHolder;
        this.extra = extra;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 1 mapping: extra goes into callback, modifier2 into extra, the ScrollPosition into
     * styleHolder, the List into items and the second f0_2 into stateHolder. onRetry and modifier
     * go into untyped slots and are cast back in the default branch.
     */
    public ComposableSection(
            androidx.compose.runtime.f0_2 state, q8.a_2 extra, String title,
            androidx.compose.runtime.f0_2 stateHolder, List items, ScrollPosition styleHolder,
            q8.n_2 content, q8.n_2 modifier2,
            q8.k onSelect, q8.k onLoad, q8.k onRetry,
            androidx.compose.ui.l modifier, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.state = state;
        this.callback = extra;
        this.title = title;
        this.stateHolder = stateHolder;
        this.items = items;
        this.styleHolder = styleHolder;
        this.content = content;
        this.extra = modifier2;
        this.onSelect = onSelect;
        this.onLoad = onLoad;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object id) {
        int kind = this.kind;
        // The composer is cast once before the switch, since both branches need it.
        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
        switch (kind) {
            case 0: {
                // Only the first flag word gets bit 0; for example, flags 2 and 4 reach
                // StackedContentScreen as V(3) and V(4).
                int changed = androidx.compose.runtime.d_2.V(this.changedFlags | 1);
                int changed2 = androidx.compose.runtime.d_2.V(this.changedFlags2);
                ComposeUtils.StackedContentScreen(
                        (StackedContent) this.state,
                        this.content,
                        this.callback,
                        this.onSelect,
                        (q8.o_2) this.stateHolder,
                        this.onLoad,
                        (q8.a_2) this.title,
                        (IAuthenticator) this.items,
                        (SyleLiaViewModel) this.styleHolder,
                        (ExternalServiceViewModel) this.extra,
                        (StyleProvider) this.onRetry,
                        (Alignment) this.modifier,
                        composerImpl,
                        changed,
                        changed2);
                break;
            }
            default: {
                int changed = androidx.compose.runtime.d_2.V(this.changedFlags | 1);
                int changed2 = androidx.compose.runtime.d_2.V(this.changedFlags2);
                q8.k onRetry = (q8.k) this.onRetry;
                androidx.compose.ui.l modifier = (androidx.compose.ui.l) this.modifier;
                // Arguments go in the kind 1 constructor's parameter order, so the extra slot is
                // passed as the second q8.n_2, right after content.
                SectionComposables.SectionList(
                        (androidx.compose.runtime.f0_2) this.state,
                        this.callback,
                        (String) this.title,
                        (androidx.compose.runtime.f0_2) this.stateHolder,
                        (List) this.items,
                        (ScrollPosition) this.styleHolder,
                        this.content,
                        (q8.n_2) this.extra,
                        this.onSelect,
                        this.onLoad,
                        onRetry,
                        modifier,
                        composerImpl,
                        changed,
                        changed2);
                break;
            }
        }
        return e8.r_2.a;
    }
}
