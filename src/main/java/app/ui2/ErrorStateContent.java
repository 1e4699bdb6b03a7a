/*
 * Draws, in a fixed order, a status text, a body section, an optional pair of action buttons, a
 * loading action button, an animated icon button and finally a selectable row. The row's click
 * handler is a MyListRepository built from the stored Context and cached through the composer.
 * Each flag and callback is fixed at construction, and the content is skipped when the changed
 * bits equal 2 and the composer allows it.
 */
package app.ui2;

import android.content.Context;

import app.messaging.ui.NotificationUiUtils;
import app.compose3.ParcelAndUiHelpers;
import app.security.ComposeUtils;
import app.security.ScreenComponents;
import app.ui.util.UiHelpers;

public final class ErrorStateContent implements q8.n_2 {
    public final boolean showHeader;
    public final boolean showBody;
    public final q8.a_2 bodyContent;
    public final boolean showActions;
    public final q8.a_2 primaryAction;
    public final q8.a_2 secondaryAction;
    public final boolean hasAction;
    public final q8.a_2 tertiaryAction;
    public final q8.a_2 closeAction;
    public final Context context;

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) p1).intValue() & 3) == 2 && composer.z()) {
            composer.N();
            return e8.r_2.a;
        }
        // Each child gets 0 as its changed flags, and nothing but showActions decides which
        // children are drawn.
        UiHelpers.NetworkStatusText(0, composer, this.showHeader);
        UiHelpers.BodySection(this.showBody, this.bodyContent, composer, 0);
        // S and q(false) run whatever showActions is, so only the two buttons between them depend
        // on it.
        composer.S(-573423002);
        if (this.showActions) {
            UiHelpers.PrimaryActionButton(this.primaryAction, composer, 0);
            UiHelpers.SecondaryActionButton(this.secondaryAction, composer, 0);
        }
        composer.q(false);
        ComposeUtils.LoadingActionButton(this.hasAction, this.tertiaryAction, composer, 0);
        ScreenComponents.AnimatedIconButton(this.closeAction, composer, 0);
        // The title string and the icon id are fixed resource numbers resolved through the
        // composer.
        String title = ParcelAndUiHelpers.stringResource(2131952313, composer);
        Integer iconRes = 2131231235;
        composer.S(-573409743);
        Context context = this.context;
        boolean changed = composer.h(context);
        java.lang.Object rememberedValue = composer.I();
        // Create the click handler again only when the context changed
        if (changed || rememberedValue == androidx.compose.runtime.k.a) {
            rememberedValue = new MyListRepository(context, 0);
            composer.c0(rememberedValue);
        }
        // The cast means MyListRepository must implement q8.a_2, or the click row cannot be built.
        q8.a_2 onClick = (q8.a_2) rememberedValue;
        composer.q(false);
        // Only the title, the icon and onClick carry values; the three null slots and the trailing
        // 58 are passed through unchanged.
        NotificationUiUtils.showSelectableRow(title, null, iconRes, null, null, null, onClick, composer, 0, 58);
        return e8.r_2.a;
    }

    /**
     * p2 through p6 map in order to bodyContent, primaryAction, secondaryAction, tertiaryAction
     * and closeAction.
     */
    public ErrorStateContent(boolean showHeader, boolean showBody, q8.a_2 p2, boolean showActions, q8.a_2 p3, q8.a_2 p4, boolean hasAction, q8.a_2 p5, q8.a_2 p6, Context context) {
        this.showHeader = showHeader;
        this.showBody = showBody;
        this.bodyContent = p2;
        this.showActions = showActions;
        this.primaryAction = p3;
        this.secondaryAction = p4;
        this.hasAction = hasAction;
        this.tertiaryAction = p5;
        this.closeAction = p6;
        this.context = context;
    }
}
