/*
 * Wraps six card-section composables behind one Function2, so that a card, its CardItemState and a
 * Modifier can be captured now and drawn later with a composer. The kind fixed at construction
 * picks the target: 0 is TvComposeUtils.drawCardItem, 1 is UiHelpers.StandardCard, 2 is
 * TvComposables.HeroCard, 3 is CursorQueries.CardSection, 4 is ParcelAndUiHelpers.CardItem, and
 * any other value is ComposeHelpers.StandardCard. Every branch passes the same card, state and
 * modifier and differs only in the callee.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import app.compose3.ParcelAndUiHelpers;
import kotlin.Unit;
import app.injection2.UiHelpers;
import app.state.CardItemState;
import app.tv.compose.TvComposeUtils;
import app.tv.ui.TvComposables;
import app.util2.CursorQueries;
import app.compose.util.ComposeHelpers;
import no.midedex.api.models.card.Card;

public final class CardSectionLambda implements Function2 {
    public final Card card;
    public final CardItemState state;
    public final Modifier modifier;
    public final int changed;
    public final int kind;

    public CardSectionLambda(final Card card, final CardItemState state, final Modifier modifier, final int changed, int kind) {
        this.kind = kind;
        this.card = card;
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        final int kind = this.kind;
        ((Integer)invoke).getClass();
        switch (kind) {
            case 0: {
                // Setting bit 0 on the captured changed value before d_2.V repeats identically in
                // all six branches; a captured 0x20 is passed on as d_2.V(0x21).
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Modifier modifier3 = modifier;
                final o_2 composer2 = (o_2)o;
                TvComposeUtils.drawCardItem(card, state, modifier3, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Modifier modifier3 = modifier;
                final o_2 composer2 = (o_2)o;
                UiHelpers.StandardCard(card, state, modifier3, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Modifier modifier3 = modifier;
                final o_2 composer2 = (o_2)o;
                TvComposables.HeroCard(card, state, modifier3, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Modifier modifier3 = modifier;
                final o_2 composer2 = (o_2)o;
                CursorQueries.CardSection(card, state, modifier3, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Modifier modifier3 = modifier;
                final o_2 composer2 = (o_2)o;
                ParcelAndUiHelpers.CardItem(card, state, modifier3, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Kinds outside 0 to 4, including negative values, land here.
            default: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Modifier modifier3 = modifier;
                final o_2 composer2 = (o_2)o;
                ComposeHelpers.StandardCard(card, state, modifier3, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
