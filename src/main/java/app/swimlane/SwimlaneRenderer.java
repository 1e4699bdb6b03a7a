/*
 * Compose lambda that replays one of two stored calls: variant 0 calls AppUtils.SwimlaneSection
 * and variant 1 calls NotificationUiUtils.showSelectableRow. Each constructor fixes the variant
 * and fills the shared Object slots with its own argument types. invoke then casts the slots back
 * to the types that the chosen call expects. Both paths set the lowest bit of the stored change
 * mask and pass the stored default flags through.
 */
package app.swimlane;

import java.util.List;

import app.messaging.ui.NotificationUiUtils;
import app.style.TypographyStyle;
import no.midedex.api.models.swimlane.Swimlane;
import player.AppUtils;

public final class SwimlaneRenderer implements q8.n_2 {

    // Selects which composable invoke() renders: 0 for a swimlane section, 1 for a selectable row.
    public final int variant;
    /**
     * These slots change meaning with variant. For 0 they hold the swimlane, index, select
     * callback, item modifier, extra consumer and item list. For 1 they hold the label, index,
     * selected flag, title, typography style and action.
     */
    public final Object swimlane;
    public final androidx.compose.ui.l modifier;
    public final Object index;
    public final Object callback;
    public final Object title;
    public final Object extra;
    public final Object items;
    public final int changed;
    public final int defaultFlags;

    /**
     * Stores the selected flag in callback, the typography style in extra and the action in items,
     * which is where the default branch of invoke reads them.
     */
    public SwimlaneRenderer(String label, androidx.compose.ui.l modifier, Integer index, Boolean selected, String title, TypographyStyle typographyStyle, q8.a_2 action, int changed, int defaultFlags) {
        this.variant = 1;
        this.swimlane = label;
        this.modifier = modifier;
        this.index = index;
        this.callback = selected;
        this.title = title;
        this.extra = typographyStyle;
        this.items = action;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The item modifier is kept in the title slot, which the variant-0 branch casts back to a
     * modifier.
     */
    public SwimlaneRenderer(Swimlane swimlane, Object index, q8.o_2 callback, androidx.compose.ui.l modifier, androidx.compose.ui.l itemModifier, q8.k extra, List list, int changed, int defaultFlags) {
        this.variant = 0;
        this.swimlane = swimlane;
        this.index = index;
        this.callback = callback;
        this.modifier = modifier;
        this.title = itemModifier;
        this.extra = extra;
        this.items = list;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer)changedObject).getClass();
                androidx.compose.ui.l modifier = this.modifier;
                // ORing with 1 turns a changed value of 4 into 5 before d_2.V, while 5 stays 5.
                int changedBits = androidx.compose.runtime.d_2.V(this.changed | 1);
                List items = (List) this.items;
                int defaultFlags = this.defaultFlags;
                AppUtils.SwimlaneSection((Swimlane) this.swimlane, this.index, (q8.o_2) this.callback, modifier, (androidx.compose.ui.l) this.title, (q8.k) this.extra, items, composer, changedBits, defaultFlags);
                return e8.r_2.a;
            default:
                androidx.compose.runtime.o_2 composer2 = (androidx.compose.runtime.o_2) composerObject;
                ((Integer)changedObject).getClass();
                androidx.compose.ui.l modifier2 = this.modifier;
                int changedBits2 = androidx.compose.runtime.d_2.V(this.changed | 1);
                q8.a_2 items2 = (q8.a_2) this.items;
                int defaultFlags2 = this.defaultFlags;
                NotificationUiUtils.showSelectableRow((String) this.swimlane, modifier2, (Integer) this.index, (Boolean) this.callback, (String) this.title, (TypographyStyle) this.extra, items2, composer2, changedBits2, defaultFlags2);
                return e8.r_2.a;
        }
    }
}
