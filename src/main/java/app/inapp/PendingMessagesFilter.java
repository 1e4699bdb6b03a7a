/*
 * Zero-argument function over an InAppMessageViewModel. Its kind selects either clearing the
 * current message or computing the messages to show now.
 */
package app.inapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.time.AlarmScheduler;
import app.time.EpochMillis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import no.midedex.api.models.inapp.InAppMessage;

public final class PendingMessagesFilter implements Function0 {
    public final int kind;
    public final InAppMessageViewModel viewModel;

    public PendingMessagesFilter(InAppMessageViewModel inAppMessageViewModel, int kind) {
        this.kind = kind;
        this.viewModel = inAppMessageViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 dismisses the message by setting currentMessage to null.
                this.viewModel.currentMessage.setValue(null);
                return Unit.INSTANCE;
            default:
                // visibleMessages uses this default branch through derivedStateOf. It keeps unread
                // messages whose time window contains now, in their original order.
                InAppMessageViewModel inAppMessageViewModel = this.viewModel;
                Iterable iterable = (Iterable) inAppMessageViewModel.messages.getValue();
                Collection collection = new ArrayList();
                for (Object next : iterable) {
                    InAppMessage inAppMessage = (InAppMessage) next;
                    // Messages whose id appears in readIds are skipped before the clock is
                    // queried.
                    if (!((List) inAppMessageViewModel.readIds.getValue()).contains(inAppMessage.getId())) {
                        EpochMillis now = ((AlarmScheduler) inAppMessageViewModel.timeSource).now();
                        // Keep only messages whose from..to window contains the current time
                        if (new EpochMillis(inAppMessage.getFrom()).compareMillis(now) < 0 && now.compareMillis(new EpochMillis(inAppMessage.getTo())) < 0) {
                            collection.add(next);
                        }
                    }
                }
                return collection;
        }
    }
}
