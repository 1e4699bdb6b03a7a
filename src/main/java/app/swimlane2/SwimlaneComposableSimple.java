/*
 * Holds the arguments of a SwimlaneViewsKt.SwimlaneRow call so the row can be called again as a
 * Function2 of a Composer and an int mask. invoke replays the call with the given composer and the
 * saved values.
 */
package app.swimlane2;

import androidx.compose.foundation.layout.Y_2;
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

public final class SwimlaneComposableSimple implements Function2 {

    public SwimlaneComposableSimple(Pager pager, SwimlaneType swimlaneType, SwimlaneStyle swimlaneStyle, Modifier modifier, String title, String label, boolean enabled, Y_2 padding, ScrollState scrollState, Function3 content, int changed, int changedForced) {
        this.pager = pager;
        this.type = swimlaneType;
        this.style = swimlaneStyle;
        this.modifier = modifier;
        this.title = title;
        this.label = label;
        this.enabled = enabled;
        this.padding = padding;
        this.scrollState = scrollState;
        this.content = content;
        this.changed = changed;
        this.changedForced = changedForced;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedArg is unboxed and ignored; the saved mask gets bit 0 set before d_2.V, so a
        // saved 4 becomes 5.
        int updated = d_2.V(this.changed | 1);
        Y_2 padding = this.padding;
        Function3 content = this.content;
        // Unlike in SwimlaneComposable, the forced mask is passed to SwimlaneRow as saved, without
        // going through d_2.V.
        int i = this.changedForced;
        // padding and scrollState sit between enabled and content in SwimlaneRow's argument order.
        SwimlaneViewsKt.SwimlaneRow(this.pager, this.type, this.style, modifier, this.title, this.label, this.enabled, padding, this.scrollState, content, composer, updated, i);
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
    public final Y_2 padding;
    public final Function3 content;
}
