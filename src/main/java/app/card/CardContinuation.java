/*
 * Holds the suspended state of host.loadChannelWithStart: the card, the flags and the last result
 * it was resumed with.
 */
package app.card;

import no.midedex.api.models.card.Card;

public final class CardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChannelGuideViewModel host;
    public Card card;
    public int flags;
    public Object result;

    public CardContinuation(ChannelGuideViewModel host, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of flags before re-entering, so loadChannelWithStart can tell a resume
        // from a first call.
        this.flags |= Integer.MIN_VALUE;
        // Passes this object back in, so the method continues from the state stored here.
        return this.host.loadChannelWithStart(this);
    }
}
