/*
 * Captures a Card, a changed-flag int and a kind selector, so that one Function2 object can later
 * be invoked with a composer and an Integer to re-run a card composable. The kind fixed at
 * construction decides the target for the object's whole lifetime: 0 goes to
 * AppUtils.EpisodeTitle, 1 goes to AppUtils.EpisodeDescription, and every other value goes to
 * TvComposables.CardItem.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.tv.ui.TvComposables;
import app.security.AppUtils;
import no.midedex.api.models.card.Card;

public final class CardActionLambda implements Function2 {
    public final Card card;
    public final int changed;
    public final int kind;

    public CardActionLambda(final Card card, final int changed, int kind) {
        this.kind = kind;
        this.card = card;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        final int kind = this.kind;
        ((Integer)invoke).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is forced on before the flags pass through d_2.V, so a captured changed of
                // 6 is handed on as d_2.V(7); all three branches repeat this step.
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Card card = this.card;
                final o_2 composer = (o_2)o;
                AppUtils.EpisodeTitle(card, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Card card = this.card;
                final o_2 composer = (o_2)o;
                AppUtils.EpisodeDescription(card, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Card card = this.card;
                final o_2 composer = (o_2)o;
                TvComposables.CardItem(card, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
