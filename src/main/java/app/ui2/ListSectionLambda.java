package app.ui2;

import app.ui4.ScreenHelpers;

/**
 * Holds every argument of one ActionSheet call so it can run again with a new composer. p2 to p6
 * fill the fields in constructor order.
 */
public final class ListSectionLambda implements q8.n_2 {
    public final String sectionTitle;
    public final q8.a_2 headerContent;
    public final boolean showDivider;
    public final boolean enabled;
    public final q8.a_2 onClick;
    public final boolean selected;
    public final q8.a_2 trailingContent;
    public final boolean showIcon;
    public final q8.a_2 onLongClick;
    public final boolean showBadge;
    public final q8.a_2 footerContent;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p0;
        ((Number) p1).intValue();
        // The value of p1 is unused. changedFlags is passed with bit 0 set, while defaultFlags
        // goes through as stored.
        ScreenHelpers.ActionSheet(this.sectionTitle, this.headerContent, this.showDivider, this.enabled, this.onClick, this.selected, this.trailingContent, this.showIcon, this.onLongClick, this.showBadge, this.footerContent, composer, (androidx.compose.runtime.d_2.V((this.changedFlags) | 1)), (androidx.compose.runtime.d_2.V(this.defaultFlags)));
        return e8.r_2.a;
    }

    public ListSectionLambda(String sectionTitle, q8.a_2 p2, boolean showDivider, boolean enabled, q8.a_2 p3, boolean selected, q8.a_2 p4, boolean showIcon, q8.a_2 p5, boolean showBadge, q8.a_2 p6, int i, int i1) {
        this.sectionTitle = sectionTitle;
        this.headerContent = p2;
        this.showDivider = showDivider;
        this.enabled = enabled;
        this.onClick = p3;
        this.selected = selected;
        this.trailingContent = p4;
        this.showIcon = showIcon;
        this.onLongClick = p5;
        this.showBadge = showBadge;
        this.footerContent = p6;
        this.changedFlags = i;
        this.defaultFlags = i1;
    }
}
