/*
 * Defers a call to ScreenHelpersKt.ActionSheet. Eleven captured values go to it in constructor
 * order, together with the composer from p0 and two flag words derived from the stored
 * changedFlags and defaultFlags.
 */
package app.ui2;

import app.ui4.ScreenHelpersKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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
        // The int in p1 is unboxed but unused, so p1 must still be a Number.
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // changedFlags gets bit 0 set before updateChangedFlags, so 4 becomes 5; defaultFlags goes
        // through that function with no bit added.
        ScreenHelpersKt.ActionSheet(this.sectionTitle, this.headerContent, this.showDivider, this.enabled, this.onClick, this.selected, this.trailingContent, this.showIcon, this.onLongClick, this.showBadge, this.footerContent, composer, (RecomposeScopeImplKt.updateChangedFlags((this.changedFlags) | 1)), (RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags)));
        return Unit.INSTANCE;
    }

    /**
     * Stores every argument as given with no checks, so null functions reach ActionSheet
     * unchanged.
     */
    public ListSectionLambda(String sectionTitle, Function0 headerContent, boolean showDivider, boolean enabled, Function0 onClick, boolean selected, Function0 trailingContent, boolean showIcon, Function0 onLongClick, boolean showBadge, Function0 footerContent, int changedFlags, int defaultFlags) {
        this.sectionTitle = sectionTitle;
        this.headerContent = headerContent;
        this.showDivider = showDivider;
        this.enabled = enabled;
        this.onClick = onClick;
        this.selected = selected;
        this.trailingContent = trailingContent;
        this.showIcon = showIcon;
        this.onLongClick = onLongClick;
        this.showBadge = showBadge;
        this.footerContent = footerContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
