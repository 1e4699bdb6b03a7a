/*
 * Captures every argument AppUtils.CardContent needs: a layout padding value, a card, a title
 * string, width, height and a selected flag. It replays that one call when invoked with a
 * composer. Unlike the kind-switching wrappers beside it, it has a single target.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.security.AppUtils;
import no.midedex.api.models.card.Card;

public final class CardTitleLambda implements Function2 {
    public final androidx.compose.foundation.layout.o_2 padding;
    public final Card card;
    public final String title;
    public final float width;
    public final float height;
    public final boolean selected;
    public final int changed;

    public CardTitleLambda(final androidx.compose.foundation.layout.o_2 padding, final Card card, final String title, final float width, final float height, final boolean selected, final int changed) {
        this.padding = padding;
        this.card = card;
        this.title = title;
        this.width = width;
        this.height = height;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        final o_2 composer = (o_2)o;
        ((Integer)invoke).intValue();
        // The composable receives the captured changed value with bit 0 set, passed through d_2.V.
        final int updateChangedFlags = d_2.V(changed | 0x1);
        AppUtils.CardContent(padding, card, title, width, height, selected, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
