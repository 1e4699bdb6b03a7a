/*
 * Draws ShowDialog, StatusDialog, an optional ReminderDialog and ConfirmDialog, in that order,
 * through the composer passed in p0. Each call takes one captured boolean and one captured
 * function, with changed flags 0. Whether ReminderDialog is drawn depends only on showDivider.
 */
package app.ui2;

import app.ui4.ScreenHelpersKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
    public final boolean titleEnabled;
    public final Function0 navigationIcon;
    public final boolean showBackButton;
    public final Function0 actions;
    public final boolean showDivider;
    public final boolean showSubtitle;
    public final Function0 subtitle;
    public final boolean enabled;
    public final Function0 overflowMenu;

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // ShowDialog and StatusDialog always run, with titleEnabled/navigationIcon and
        // showBackButton/actions respectively.
        ScreenHelpersKt.ShowDialog(this.titleEnabled, this.navigationIcon, composer, 0);
        ScreenHelpersKt.StatusDialog(this.showBackButton, this.actions, composer, 0);
        // The keyed replace group brackets the optional ReminderDialog, so its start and end must
        // stay paired whichever way showDivider goes.
        composer.startReplaceGroup(-1380792296);
        if (this.showDivider) {
            // The dialog receives showSubtitle and subtitle; showDivider only decides whether it
            // is called.
            ScreenHelpersKt.ReminderDialog(this.showSubtitle, this.subtitle, composer, 0);
        }
        composer.endReplaceGroup();
        // ConfirmDialog runs after the group closes, so its position is the same whichever branch
        // was taken.
        ScreenHelpersKt.ConfirmDialog(this.enabled, this.overflowMenu, composer, 0);
        return Unit.INSTANCE;
    }

    /**
     * Arguments are stored in field order, with no checks.
     */
    public ToolbarLambda(boolean titleEnabled, Function0 navigationIcon, boolean showBackButton, Function0 actions, boolean showDivider, boolean showSubtitle, Function0 subtitle, boolean enabled, Function0 overflowMenu) {
        this.titleEnabled = titleEnabled;
        this.navigationIcon = navigationIcon;
        this.showBackButton = showBackButton;
        this.actions = actions;
        this.showDivider = showDivider;
        this.showSubtitle = showSubtitle;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.overflowMenu = overflowMenu;
    }
}
