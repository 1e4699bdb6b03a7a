/*
 * Holds a Card, a selected flag, a changed-flag int and a kind, and when invoked with a composer
 * it redraws a card title. Kind 0 calls AppUtilsKt.MovieCardTitle and any other kind calls
 * ComposeHelpers.CardTitle, both with the same card, selection and adjusted flags.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import kotlin.jvm.functions.Function2;
import app.compose.util.ComposeHelpers;
import kotlin.Unit;
import app.utils.AppUtilsKt;
import no.midedex.api.models.card.Card;

public final class CardContentLambda implements Function2 {
    public final Card card;
    public final boolean selected;
    public final int flags;
    public final int kind;

    public CardContentLambda(final Card card, final boolean selected, final int flags, final int kind) {
        this.kind = kind;
        this.card = card;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        final int kind = this.kind;
        // The composer cast runs before the switch, so a first argument that is not an o_2 fails
        // for every kind.
        final o_2 composer = (o_2) o;
        ((Integer) invoke).intValue();
        switch (kind) {
            case 0: {
                // A captured flags value of 0x10 reaches the composable as d_2.V(0x11).
                final int updateChangedFlags = d_2.V(this.flags | 0x1);
                AppUtilsKt.MovieCardTitle(this.card, this.selected, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = d_2.V(this.flags | 0x1);
                ComposeHelpers.CardTitle(this.card, this.selected, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
