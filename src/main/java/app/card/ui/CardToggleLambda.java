/*
 * Defers a card composable that takes a Card, an enabled flag and a Modifier, chosen by the kind
 * fixed at construction. Kind 0 calls TvComposeUtils.CardTitle, 1 calls UiHelpers.CardBadge, and
 * any other value calls TvComposables.HeroCardText. The same captured card, flag and modifier
 * reach every target.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.injection2.UiHelpers;
import app.tv.compose.TvComposeUtils;
import app.tv.ui.TvComposables;
import no.midedex.api.models.card.Card;

public final class CardToggleLambda implements Function2 {
    public final Card card;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;
    public final int kind;

    public CardToggleLambda(final Card card, final boolean enabled, final Modifier modifier, final int changed, int kind) {
        this.kind = kind;
        this.card = card;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        final int kind = this.kind;
        ((Integer)invoke).getClass();
        switch (kind) {
            case 0: {
                // The flags get bit 0 set before d_2.V; a captured changed of 2 becomes d_2.V(3).
                final int updateChangedFlags = d_2.V(changed | 0x1);
                // This branch casts the composer inline instead of through a local, but it passes
                // the same values as the other two.
                TvComposeUtils.CardTitle(card, enabled, modifier, (o_2)o, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Modifier modifier3 = modifier;
                final o_2 composer2 = (o_2)o;
                UiHelpers.CardBadge(card, enabled, modifier3, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Modifier modifier3 = modifier;
                final o_2 composer2 = (o_2)o;
                TvComposables.HeroCardText(card, enabled, modifier3, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
