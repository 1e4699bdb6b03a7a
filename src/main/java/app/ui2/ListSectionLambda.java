package app.ui2;

import app.ui4.ScreenHelpersKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of one ActionSheet call so it can run again with a new composer. p2 to p6
 * fill the fields in constructor order.
 */
public final class ListSectionLambda implements Function2 {
    public final String sectionTitle;
    public final Function0 headerContent;
    public final boolean showDivider;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean selected;
    public final Function0 trailingContent;
    public final boolean showIcon;
    public final Function0 onLongClick;
    public final boolean showBadge;
    public final Function0 footerContent;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The value of p1 is unused. changedFlags is passed with bit 0 set, while defaultFlags
        // goes through as stored.
        ScreenHelpersKt.ActionSheet(this.sectionTitle, this.headerContent, this.showDivider, this.enabled, this.onClick, this.selected, this.trailingContent, this.showIcon, this.onLongClick, this.showBadge, this.footerContent, composer, (RecomposeScopeImplKt.updateChangedFlags((this.changedFlags) | 1)), (RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags)));
        return Unit.INSTANCE;
    }

    public ListSectionLambda(String sectionTitle, Function0 p2, boolean showDivider, boolean enabled, Function0 p3, boolean selected, Function0 p4, boolean showIcon, Function0 p5, boolean showBadge, Function0 p6, int i, int i1) {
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
