/*
 * Stores every argument of a SwimlaneViewsKt.VerticalSwimlaneGrid call so the grid can be called
 * again as a Function2 of a Composer and an int mask. invoke replays the call with the supplied
 * composer and the saved values, and adjusts only the two change masks.
 */
package app.swimlane2;

import androidx.compose.foundation.layout.X_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d_2;
import androidx.compose.ui.Modifier;

import app.swimlane.layout.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import no.midedex.api.models.swimlane.SwimlaneStyle;
import no.midedex.api.models.swimlane.SwimlaneType;

import pager.Pager;

public final class SwimlaneComposable implements Function2 {

    /**
     * changed and changedForced are the caller's masks; they are saved unaltered and adjusted only
     * in invoke.
     */
    public SwimlaneComposable(Pager pager, SwimlaneType swimlaneType, SwimlaneStyle swimlaneStyle, Modifier modifier, String title, String label, boolean enabled, int count, X_2 layout, int index, ScrollState scrollState, Function3 content, int changed, int changedForced) {
        this.pager = pager;
        this.type = swimlaneType;
        this.style = swimlaneStyle;
        this.modifier = modifier;
        this.title = title;
        this.label = label;
        this.enabled = enabled;
        this.count = count;
        this.layout = layout;
        this.index = index;
        this.scrollState = scrollState;
        this.content = content;
        this.changed = changed;
        this.changedForced = changedForced;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming mask is unboxed but not used; bit 0 is set on the saved mask before d_2.V,
        // so a saved 6 becomes 7.
        int updated = d_2.V(this.changed | 1);
        // The forced mask goes through d_2.V without bit 0 being set.
        int updatedForced = d_2.V(this.changedForced);
        ScrollState scrollState = this.scrollState;
        Function3 content = this.content;
        // Arguments must stay in the grid's parameter order, with the composer and both masks
        // last.
        SwimlaneViewsKt.VerticalSwimlaneGrid(this.pager, this.type, this.style, modifier, this.title, this.label, this.enabled, this.count, this.layout, this.index, scrollState, content, composer, updated, updatedForced);
        return Unit.INSTANCE;
    }

    public final int changed;
    public final int changedForced;
    public final ScrollState scrollState;
    public final Pager pager;
    public final SwimlaneType type;
    public final SwimlaneStyle style;
    public final Modifier modifier;
    public final String title;
    public final String label;
    public final boolean enabled;
    public final int count;
    public final X_2 layout;
    public final int index;
    public final Function3 content;
}
