package app.ui2;

import app.ui4.ScreenHelpers;

/**
 * Composes four dialogs in a fixed order. ReminderDialog appears only when showDivider is true,
 * and it takes showSubtitle as its own flag argument.
 */
public final class ToolbarLambda implements q8.n_2 {
    public final boolean titleEnabled;
    public final q8.a_2 navigationIcon;
    public final boolean showBackButton;
    public final q8.a_2 actions;
    public final boolean showDivider;
    public final boolean showSubtitle;
    public final q8.a_2 subtitle;
    public final boolean enabled;
    public final q8.a_2 overflowMenu;

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) p1).intValue() & 3) == 2 && composer.z()) {
            composer.N();
            return e8.r_2.a;
        }
        ScreenHelpers.ShowDialog(this.titleEnabled, this.navigationIcon, composer, 0);
        ScreenHelpers.StatusDialog(this.showBackButton, this.actions, composer, 0);
        // The keyed S call and q(false) bracket the optional ReminderDialog, so they must stay
        // paired whichever way showDivider goes.
        composer.S(-1380792296);
        if (this.showDivider) {
            ScreenHelpers.ReminderDialog(this.showSubtitle, this.subtitle, composer, 0);
        }
        composer.q(false);
        ScreenHelpers.ConfirmDialog(this.enabled, this.overflowMenu, composer, 0);
        return e8.r_2.a;
    }

    public ToolbarLambda(boolean titleEnabled, q8.a_2 p2, boolean showBackButton, q8.a_2 p3, boolean showDivider, boolean showSubtitle, q8.a_2 p4, boolean enabled, q8.a_2 p5) {
        this.titleEnabled = titleEnabled;
        this.navigationIcon = p2;
        this.showBackButton = showBackButton;
        this.actions = p3;
        this.showDivider = showDivider;
        this.showSubtitle = showSubtitle;
        this.subtitle = p4;
        this.enabled = enabled;
        this.overflowMenu = p5;
    }
}
