/*
 * One Function2 class that replays one of three composable calls with a Composer, picked by mode.
 * Mode 0 calls SwimlaneViewsKt.SwimlaneSection for a Swimlane, 1 calls ViewDragUtils.MenuCard for
 * a Menu, and any other value calls TvComposables.ActionButtonsWithIcon for a SemanticsSpec.
 * target, layout and content are stored untyped and cast in invoke, so their runtime types must
 * match what the mode expects or a ClassCastException follows.
 */
package app.swimlane2;

import androidx.compose.foundation.layout.X_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d_2;
import androidx.compose.ui.Modifier;

import app.card.ui.CardSize;
import app.channels.db.ViewDragUtils;
import app.tv.ui.TvComposables;
import app.ui.feedback.SemanticsSpec;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import no.midedex.api.models.swimlane.Menu;
import no.midedex.api.models.swimlane.Swimlane;

import typography.TypographyStyle;

public final class SwimlaneContent implements Function2 {
    /**
     * Set by the caller in the general constructor; the typed constructor fixes it to 2.
     */
    public final int mode;
    public final Function content;
    public final int changed;
    public final int changedForced;
    /**
     * An X_2 in mode 0, a CardSize in mode 1 and a TypographyStyle otherwise.
     */
    public final Object layout;
    public final Modifier modifier;
    public final boolean enabled;
    public final Object target;

    /**
     * Nothing here checks that mode agrees with the argument types; a mismatch fails only when
     * invoke casts.
     */
    public SwimlaneContent(Object target, Modifier modifier, boolean enabled, Object layout, Function content, int changed, int changedForced, int mode) {
        this.mode = mode;
        this.target = target;
        this.modifier = modifier;
        this.enabled = enabled;
        this.layout = layout;
        this.content = content;
        this.changed = changed;
        this.changedForced = changedForced;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // changedArg is unboxed and ignored; each branch sets bit 0 of the saved mask
                // before d_2.V and passes changedForced as saved.
                int updated = d_2.V(this.changed | 1);
                Function3 rowContent = (Function3) this.content;
                int i = this.changedForced;
                SwimlaneViewsKt.SwimlaneSection((Swimlane) target, modifier, this.enabled, (X_2) this.layout, rowContent, composer, updated, i);
                break;
            case 1:
                Composer menuComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int menuUpdated = d_2.V(this.changed | 1);
                CardSize cardSize = (CardSize) this.layout;
                Function0 menuClick = (Function0) this.content;
                int i2 = this.changedForced;
                ViewDragUtils.MenuCard((Menu) target, modifier, this.enabled, cardSize, menuClick, menuComposer, menuUpdated, i2);
                break;
            default:
                Composer buttonComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int buttonUpdated = d_2.V(this.changed | 1);
                SemanticsSpec semanticsSpec = (SemanticsSpec) this.target;
                Function0 buttonClick = (Function0) this.content;
                int i3 = this.changedForced;
                // This call takes the style before enabled, unlike the other two branches.
                TvComposables.ActionButtonsWithIcon(semanticsSpec, modifier, (TypographyStyle) this.layout, this.enabled, buttonClick, buttonComposer, buttonUpdated, i3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Typed entry for mode 2; it stores the action callback in content and the style in layout.
     */
    public SwimlaneContent(SemanticsSpec semanticsSpec, Modifier modifier, TypographyStyle typographyStyle, boolean enabled, Function0 actionCallback, int changed, int changedForced) {
        mode = 2;
        target = semanticsSpec;
        this.modifier = modifier;
        layout = typographyStyle;
        this.enabled = enabled;
        content = actionCallback;
        this.changed = changed;
        this.changedForced = changedForced;
    }
}
