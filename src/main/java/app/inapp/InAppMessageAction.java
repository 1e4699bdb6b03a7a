/*
 * Zero-argument action bound to one view model and one message. Its kind chooses between launching
 * InAppMessageLaunchBlock and making the message the current one.
 */
package app.inapp;

import androidx.lifecycle.m0_2;

import kotlin.Unit;
import app.coroutines.CallbackTypeSafeStrategy;
import kotlin.jvm.functions.Function0;
import no.midedex.api.models.inapp.InAppMessage;

public final class InAppMessageAction implements Function0 {
    public final int kind;
    public final InAppMessageViewModel viewModel;
    public final InAppMessage message;

    public InAppMessageAction(InAppMessageViewModel inAppMessageViewModel, InAppMessage inAppMessage, int i) {
        this.kind = i;
        this.viewModel = inAppMessageViewModel;
        this.message = inAppMessage;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                InAppMessageViewModel inAppMessageViewModel = this.viewModel;
                // Kind 0 passes m0_2.k applied to the view model, plus a new
                // InAppMessageLaunchBlock for this message, to launch$default.
                CallbackTypeSafeStrategy.launch$default(m0_2.k(inAppMessageViewModel), null, null, new InAppMessageLaunchBlock(this.message, inAppMessageViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 writes the message straight into currentMessage.
                this.viewModel.currentMessage.setValue(this.message);
                return Unit.INSTANCE;
        }
    }
}
