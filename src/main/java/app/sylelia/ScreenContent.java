/*
 * Rebuilds a call to SyleLiaPageKt.SyleLiaPage from thirteen stored arguments each time invoke
 * runs, so the page can be drawn again with the same inputs. The field names do not match the
 * constructor's parameter names; each value is stored by position, e.g. onClick lands in content
 * and analyticsTracker in options, and invoke reads them back in that same position order.
 */
package app.sylelia;

import app.analytics.AnalyticsTracker;
import app.evtetix.ExternalServiceViewModel;
import no.midedex.api.IAuthenticator;
import app.card.actions.StyleProvider;

/**
 * Replays SyleLiaPage with the arguments captured at construction. The argument order must
 * match that function's parameters exactly.
 */
public final class ScreenContent implements q8.n_2 {

    public final SyleLiaPageData owner;
    public final q8.a_2 onAction;
    public final q8.n_2 content;
    public final q8.k onItem;
    public final q8.k onChange;
    public final q8.o_2 callback;
    public final q8.a_2 onDismiss;
    public final ExternalServiceViewModel colors;
    public final O.a_2 options;
    public final IAuthenticator authenticator;
    public final AnalyticsTracker settings;
    public final SyleLiaViewModel session;
    public final StyleProvider sessionStore;

    /**
     * Gets its lowest bit set before d_2.V in invoke.
     */
    public final int changed;
    public final int defaults;

    public ScreenContent(SyleLiaPageData content, q8.a_2 onAction,
            q8.n_2 onClick, q8.k onFocus, q8.k onLongPress,
            q8.o_2 data, q8.a_2 sourceExternalService,
            ExternalServiceViewModel externalServiceViewModel, O.a_2 analyticsTracker,
            IAuthenticator authenticator,
            AnalyticsTracker settings, SyleLiaViewModel viewModel, StyleProvider styleProvider,
            int changed, int defaults) {
        this.owner = content;
        this.onAction = onAction;
        this.content = onClick;
        this.onItem = onFocus;
        this.onChange = onLongPress;
        this.callback = data;
        this.onDismiss = sourceExternalService;
        this.colors = externalServiceViewModel;
        this.options = analyticsTracker;
        this.authenticator = authenticator;
        this.settings = settings;
        this.session = viewModel;
        this.sessionStore = styleProvider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
        ((Integer) p2).getClass();
        int i = androidx.compose.runtime.d_2.V(this.changed | 1);
        // Unlike changed, defaults is not ORed with 1, so 0 stays 0 before going through d_2.V.
        int defaultsArg = androidx.compose.runtime.d_2.V(this.defaults);
        SyleLiaPageData content = this.owner;
        O.a_2 analyticsTracker = this.options;
        SyleLiaViewModel viewModel = this.session;
        StyleProvider styleProvider = this.sessionStore;

        // Arguments go in constructor order, followed by the composer and the two values derived
        // above.
        SyleLiaPageKt.SyleLiaPage(content, this.onAction, this.content, this.onItem,
                this.onChange,
                this.callback, this.onDismiss, this.colors, analyticsTracker, this.authenticator,
                this.settings,
                viewModel, styleProvider, composer, i, defaultsArg);
        return e8.r_2.a;
    }
}
