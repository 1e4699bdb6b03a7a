/*
 * Draws a card together with its CardItemState when invoked with a composer and an Integer of
 * change bits. Kind 0 draws ComposeHelpers.StandardCard and any other kind draws
 * AppUtilsKt.MovieCard. Unlike the wrappers beside it, it does not forward captured flags: it
 * passes a fixed null modifier and the constant 48.
 */
package app.card.ui;

import androidx.compose.runtime.o_2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import app.compose.util.ComposeHelpers;
import kotlin.Unit;
import app.state.CardItemState;
import app.utils.AppUtilsKt;
import no.midedex.api.models.card.Card;

public final class CardPreviewLambda implements Function2 {
    public final Card card;
    public final CardItemState state;
    public final int kind;

    public CardPreviewLambda(final Card card, final CardItemState state, int kind) {
        this.kind = kind;
        this.card = card;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final o_2 composer = (o_2)o;
                // skip when the parameters are unchanged and skipping is allowed
                if ((((Number)o2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    final CardItemState state = this.state;
                    ComposeHelpers.StandardCard(this.card, state, null, composer, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                final o_2 composer = (o_2)o;
                // skip when the parameters are unchanged and skipping is allowed
                if ((((Number)o2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    final CardItemState state = this.state;
                    // MovieCard takes one more int than StandardCard, so a trailing 4 follows the
                    // 48 and the null modifier.
                    AppUtilsKt.MovieCard(this.card, state, (Modifier)null, composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
