/*
 * Implements a zero-argument supplier that reads one Compose state. Kind 0 treats the value as a
 * Date and returns DateUtils2.formatDate of it. Any other kind treats the value as a Program and
 * returns the id of its card's channel.
 */
package app.epg3;

import androidx.compose.runtime.MutableState;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import app.time.DateUtils2;

import no.midedex.api.models.card.Card;
import no.midedex.api.models.card.CardChannel;
import no.midedex.api.models.epg.Program;

public final class ProgramChannelSupplier implements Function0 {
    public final int kind;
    public final MutableState $selectedDate$delegate;

    /**
     * The type held in the state must match the kind, or invoke throws ClassCastException.
     */
    public ProgramChannelSupplier(MutableState state, int kind) {
        this.kind = kind;
        this.$selectedDate$delegate = state;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DateUtils2.formatDate((Date) this.$selectedDate$delegate.getValue());
            default:
                Program program = (Program) this.$selectedDate$delegate.getValue();
                Card card;
                CardChannel channel;
                // A null program, card or channel returns null instead of throwing.
                if (program == null || (card = program.getCard()) == null || (channel = card.getChannel()) == null) {
                    return null;
                }
                return channel.getId();
        }
    }
}
