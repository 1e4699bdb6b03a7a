/*
 * Wraps one content object and flags. On invoke, it casts the content to the type required by one
 * of seven single-object rendering calls, chosen by mode. Each call gets the content, the
 * composer, then d_2.V of flags with bit 0 set, and returns Unit.INSTANCE.
 */
package app.swimlane;

import app.account.LoggedInPageAction;
import app.channels.db.ViewDragUtils;
import app.pin.ViewUtils;
import app.security.ScreenComponents;
import app.sylelia.StackedContentComposables;
import app.ui.compose2.ComposeUtils;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import loading.PlaceholderItem;
import no.midedex.api.models.inapp.Details;
import no.midedex.api.models.supercoverpage.ProviderVariant;
import no.midedex.api.models.supercoverpage.StackedContent;
import no.midedex.api.models.title.Title;
import player.UiHelpers;

public final class ContentComposableWrapper implements Function2 {
    public final int mode;
    /**
     * Its type must match mode: PlaceholderItem for 0, ProviderVariant for 1, StackedContent for
     * 2, Details for 3, LoggedInPageAction for 4, SupplierAdapter for 5, and Title for any other
     * value. A mismatch throws ClassCastException only when invoke runs.
     */
    public final Object content;
    public final int flags;

    /**
     * Parameters come as flags, mode, content. Both ints compile in either order, so callers must
     * keep flags before mode.
     */
    public ContentComposableWrapper(int flags, int mode, Object content) {
        this.mode = mode;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        // A composer of any other type throws ClassCastException here, before the switch.
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
        // A null changed passes this cast and throws NullPointerException at the first call on it
        // in each case. Its value is never used otherwise.
        Integer changed = (Integer) changedObject;
        switch (mode) {
            case 0: {
                changed.getClass();
                // Bit 0 is always forced on, so flags 0 becomes 1 and flags 2 becomes 3 before
                // d_2.V.
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ScreenComponents.LoadingPlaceholder((PlaceholderItem) this.content, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Case 1 and the cases after it check changed with intValue instead of getClass,
                // with the same effect.
                UiHelpers.ProviderVariantLogo((ProviderVariant) this.content, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                StackedContentComposables.StackedContentCover((StackedContent) this.content, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                AppUtilsKt.DetailsText((Details) this.content, composer, n);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ViewDragUtils.LogoutButton((LoggedInPageAction) this.content, composer, n);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // SupplierAdapter is referenced without an import, so it must live in this
                // package.
                ViewUtils.LoginButton((SupplierAdapter) this.content, composer, n);
                return Unit.INSTANCE;
            }
            // Every mode other than 0 to 5, such as 6 or -1, ends here, so the content must be a
            // Title.
            default: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ComposeUtils.vodTitleInfo((Title) this.content, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
