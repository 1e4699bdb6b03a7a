/*
 * Captures every argument of one UiUtils.PageContent call at construction and replays that call
 * each time the two-argument invoke runs. invoke takes the composer as its first argument and an
 * Integer as its second, which is only dereferenced to check for null. It passes the stored view
 * model, style source, page state, page, callbacks and flags through in constructor order. The
 * three stored integers go at the end of the call, and the first has its lowest bit forced on.
 */
package app.swimlane;

import app.card.actions.StyleProvider;
import app.compose.ClockHolder;
import app.swimlane2.PageState;
import app.ui.helpers.UiUtils;
import no.midedex.api.models.page.Page;

public final class PageContent implements q8.n_2 {
    public final PageViewModel viewModel;

    public final StyleProvider source;

    public final PageState pageState;

    public final Page page;

    public final q8.k onBack;

    public final androidx.compose.ui.l modifier;

    public final ClockHolder content;

    public final q8.a_2 onClick;

    public final q8.a_2 onLongClick;

    public final q8.a_2 onFocus;

    public final boolean showTitle;

    public final boolean showBadge;

    public final boolean enabled;

    public final q8.o_2 onSelect;

    /**
     * Integer masks supplied by the caller and handed on as they are, apart from the bit that
     * invoke forces on the first one.
     */
    public final int changed;

    public final int changed2;

    public final int changed3;

    public PageContent(PageViewModel viewModel, StyleProvider source, PageState pageState, Page page, q8.k onBack, androidx.compose.ui.l modifier, ClockHolder content, 
                                      q8.a_2 onClick, q8.a_2 onLongClick, q8.a_2 onFocus, boolean showTitle, boolean showBadge, boolean enabled, q8.o_2 onSelect
    , int changed, int changed2, int changed3) {
        super();
        this.viewModel = viewModel;
        this.source = source;
        this.pageState = pageState;
        this.page = page;
        this.onBack = onBack;
        this.modifier = modifier;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.showTitle = showTitle;
        this.showBadge= showBadge;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The first argument is cast to the runtime composer type, so any other object fails here
        // with ClassCastException.
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2)composerObject;
        ((Integer)changedObject).getClass();
        PageViewModel pageViewModel = this.viewModel;
        StyleProvider style = this.source;
        PageState pageState = this.pageState;
        Page page = this.page;
        q8.k consumer = this.onBack;
        androidx.compose.ui.l modifier = this.modifier;
        ClockHolder clockHolder = this.content;
        q8.a_2 actionCallback = this.onClick;
        q8.a_2 actionCallback2 = this.onLongClick;
        q8.a_2 actionCallback3 = this.onFocus;
        boolean n = this.showTitle;
        boolean n2 = this.showBadge;
        boolean bl = this.enabled;
        q8.o_2 selectCallback = this.onSelect;
        int n3 = this.changed;
        int n4 = this.changed2;
        int n5 = this.changed3;
        // The first mask is ORed with 1 before it goes through d_2.V, so 6 becomes 7 while 7 stays
        // 7. The second goes through d_2.V without that OR, and the third is passed raw.
        UiUtils.PageContent(pageViewModel, style, pageState, page, consumer, modifier, clockHolder, actionCallback, actionCallback2, actionCallback3, n, n2, bl, selectCallback, composer, androidx.compose.runtime.d_2.V(n3 | 1), androidx.compose.runtime.d_2.V(n4), n5);
        return e8.r_2.a;
    }
}
