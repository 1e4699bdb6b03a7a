/*
 * Captures a list, a float spacing, a modifier and two flag ints, and replays
 * ScreenComponents.LogoRow with them when invoked with a composer. The kind is stored, but both
 * switch branches make the identical call with the same arguments, so every kind produces the same
 * LogoRow.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.security.ScreenComponents;
import java.util.List;

public final class SwimlaneItemsLambda implements Function2 {
    public final List items;
    public final float spacing;
    public final int changed;
    public final Modifier modifier;
    public final int changedDefault;
    /**
     * Read only by the switch in invoke, where both outcomes call LogoRow identically.
     */
    public final int kind;

    public SwimlaneItemsLambda(final List items, final float spacing, final Modifier modifier, final int changed, final int changedDefault, final int kind) {
        this.kind = kind;
        this.items = items;
        this.spacing = spacing;
        this.modifier = modifier;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        switch (kind) {
            case 0: {
                final o_2 composer = (o_2) o;
                ((Integer) invoke).getClass();
                // Bit 0 of changed is set before d_2.V while changedDefault passes through as
                // captured; a changed of 0 is forwarded as d_2.V(1).
                int updateChangedFlags = d_2.V(changed | 1);
                int changedDefault = this.changedDefault;
                ScreenComponents.LogoRow(items, spacing, modifier, composer, updateChangedFlags, changedDefault);
                return Unit.INSTANCE;
            }
            default: {
                final o_2 composer = (o_2) o;
                ((Integer) invoke).getClass();
                int updateChangedFlags = d_2.V(changed | 1);
                int changedDefault = this.changedDefault;
                ScreenComponents.LogoRow(items, spacing, modifier, composer, updateChangedFlags, changedDefault);
                return Unit.INSTANCE;
            }
        }
    }
}
