/*
 * Function2 that runs one stored composable call with the composer it receives. The kind field
 * chooses between a title/subtitle view and a QR code card.
 */
package app.inapp;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.messaging.ui.NotificationUiUtils;
import app.util.AppUtilsKt;

public final class ComposableContentAction implements Function2 {
    public final int kind;
    public final String primaryText;
    public final String secondaryText;
    public final l modifier;
    public final int changed;

    public ComposableContentAction(String primaryText, String secondaryText, l modifier, int changed, int kind) {
        this.kind = kind;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        Unit unit = Unit.INSTANCE;
        // Kind 0 picks showTitleSubtitle, and any other value picks QrCodeCard. The second
        // argument is ignored, and changed has its low bit set before it goes through d_2.V.
        switch (this.kind) {
            case 0:
                NotificationUiUtils.showTitleSubtitle(this.primaryText, this.secondaryText, this.modifier, composer, d_2.V(this.changed | 1));
                return unit;
            default:
                AppUtilsKt.QrCodeCard(this.primaryText, this.secondaryText, this.modifier, composer, d_2.V(this.changed | 1));
                return unit;
        }
    }
}
