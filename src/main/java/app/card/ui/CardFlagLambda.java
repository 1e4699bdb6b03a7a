/*
 * Defers one of four card composables that each take a Card plus enabled and selected flags. The
 * kind fixed at construction picks the target: 0 runs TvComposeUtils.ScheduledCard, 1 runs
 * UiHelpers.ScheduledCardContent, 2 runs AppUtilsKt.CardContent, and any other value runs
 * ComposeHelpers.CardStatus. Each branch casts the first invoke argument to the composer. It
 * passes the captured values on unchanged, except the flags, which get bit 0 set and then go
 * through d_2.V.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import kotlin.jvm.functions.Function2;
import app.compose.util.ComposeHelpers;
import kotlin.Unit;
import app.injection2.UiHelpers;
import app.tv.compose.TvComposeUtils;
import app.utils.AppUtilsKt;
import no.midedex.api.models.card.Card;

public final class CardFlagLambda implements Function2 {
    public final Card card;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;
    public final int kind;

    public CardFlagLambda(final Card card, final boolean enabled, final boolean selected, final int changed, int kind) {
        this.kind = kind;
        this.card = card;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        final int kind = this.kind;
        ((Integer)invoke).intValue();
        switch (kind) {
            case 0: {
                // A captured changed of 0x10 is passed on as d_2.V(0x11).
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final Card card = this.card;
                final boolean enabled = this.enabled;
                final o_2 composer = (o_2)o;
                // Besides the locals, this branch reads the selected field directly, so all four
                // branches forward the same card, enabled and selected values.
                TvComposeUtils.ScheduledCard(card, enabled, selected, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final boolean enabled2 = this.enabled;
                final boolean selected2 = this.selected;
                final o_2 composer2 = (o_2)o;
                UiHelpers.ScheduledCardContent(card, enabled2, selected2, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final boolean enabled3 = this.enabled;
                final boolean selected3 = this.selected;
                final o_2 composer3 = (o_2)o;
                AppUtilsKt.CardContent(card, enabled3, selected3, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Kinds outside 0 to 2, including negative values, land here.
            default: {
                final int updateChangedFlags = d_2.V(changed | 0x1);
                final boolean enabled4 = this.enabled;
                final boolean selected4 = this.selected;
                final o_2 composer4 = (o_2)o;
                ComposeHelpers.CardStatus(card, enabled4, selected4, composer4, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
