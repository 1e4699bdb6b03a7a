/*
 * Defers a call to UiHelpers.StatusCard, passing eleven captured values in constructor order, the
 * composer from p0 and two flag words built through d_2.V.
 */
package app.ui2;

import app.ui.util.UiHelpers;

public final class SettingsRowLambda implements q8.n_2 {
    public final String title;
    public final boolean enabled;
    public final q8.a_2 onPrimaryClick;
    public final q8.a_2 onSecondaryClick;
    public final q8.a_2 onTertiaryClick;
    public final q8.a_2 onQuaternaryClick;
    public final q8.a_2 onQuinaryClick;
    public final boolean selected;
    public final q8.a_2 trailingContent;
    public final boolean showDivider;
    public final boolean showIcon;
    /**
     * changedFlags is sent with bit 0 set, as i | 1, while defaultFlags goes through d_2.V with no
     * bit added.
     */
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
        ((Number) p1).intValue();
        // The five functions p2 to p6 keep their order as onPrimaryClick through onQuinaryClick,
        // and p7 arrives as trailingContent after selected.
        UiHelpers.StatusCard(this.title, this.enabled, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onQuaternaryClick, this.onQuinaryClick, this.selected, this.trailingContent, this.showDivider, this.showIcon, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)), (androidx.compose.runtime.d_2.V(this.defaultFlags)));
        return e8.r_2.a;
    }

    /**
     * i becomes changedFlags and i1 defaultFlags; e.g. i = 8 reaches StatusCard as d_2.V(9).
     */
    public SettingsRowLambda(String title, boolean enabled, q8.a_2 p2, q8.a_2 p3, q8.a_2 p4, q8.a_2 p5, q8.a_2 p6, boolean selected, q8.a_2 p7, boolean showDivider, boolean showIcon, int i, int i1) {
        this.title = title;
        this.enabled = enabled;
        this.onPrimaryClick = p2;
        this.onSecondaryClick = p3;
        this.onTertiaryClick = p4;
        this.onQuaternaryClick = p5;
        this.onQuinaryClick = p6;
        this.selected = selected;
        this.trailingContent = p7;
        this.showDivider = showDivider;
        this.showIcon = showIcon;
        this.changedFlags = i;
        this.defaultFlags = i1;
    }
}
