/*
 * Holds a modifier, a Function0 and an int of flags. When invoked, it makes one of thirteen static
 * rendering calls, chosen by mode. Every target gets the same argument order: d_2.V applied to
 * flags with bit 0 set, then the composer, the modifier and the content lambda. Every branch
 * returns Unit.INSTANCE. The two constructors differ only in whether the lambda or the modifier
 * comes first, and both fill the same four fields.
 */
package app.swimlane;

import app.common.util.AppUtils;
import app.messaging.ui.NotificationUiUtils;
import app.security.ScreenComponents;
import app.tv.compose.TvComposeUtils;
import app.ui3.ComposeHelpers;
import app.ui4.ScreenHelpers;
import app.utils.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Values 0 to 11 each have their own case. Any other value, such as 12 or -1, falls to the
     * default.
     */
    public final int mode;
    public final androidx.compose.ui.l modifier;
    public final Function0 content;
    /**
     * Never passed on as stored: invoke always ORs in 1 first. For example, flags 4 becomes 5 and
     * flags 5 stays 5 before d_2.V sees it.
     */
    public final int flags;

    public ComposableLambdaWrapper(androidx.compose.ui.l modifier, Function0 content, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        // The first argument must be an androidx.compose.runtime.o_2, or this cast throws
        // ClassCastException before any target runs.
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
        // A non-Integer fails here. A null passes the cast but then throws NullPointerException at
        // the getClass or intValue call in each case. Its number is never used, because the stored
        // flags supply the last argument instead.
        Integer changed = (Integer) changedObject;
        switch (mode) {
            case 0: {
                changed.getClass();
                // Same layout as every other case: computed flags, composer, modifier, content.
                ScreenComponents.ShowMoreButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                ComposeHelpers.ProviderSelectorButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                ScreenComponents.ShowAllEpisodesButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                AppUtils.GoBackButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                AppUtils.TrailerButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.getClass();
                ScreenHelpers.FetchMoreEpisodesButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.getClass();
                ScreenHelpers.FetchEarlierEpisodesButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.getClass();
                // Cases 7 and 8 keep the flags and content in locals first, but the argument order
                // matches the other cases.
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                Function0 content = this.content;
                TvComposeUtils.drawAuthButton(n, composer, this.modifier, content);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                Function0 content = this.content;
                TvComposeUtils.drawSubmitButton(n, composer, this.modifier, content);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.getClass();
                AppUtilsKt.CloseButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.getClass();
                ComposeHelpers.ProviderSelectorContent(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 11: {
                // intValue here and getClass elsewhere act the same way, because each only
                // dereferences changed and its result is discarded.
                changed.intValue();
                ComposeHelpers.DetailViewCloseButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            // Taken for every mode outside 0 to 11, so a mode of 12 shows the cancel button.
            default: {
                changed.getClass();
                NotificationUiUtils.showCancelButton(androidx.compose.runtime.d_2.V(this.flags | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Same fields with the lambda first. Callers can use either constructor, and invoke behaves
     * identically.
     */
    public ComposableLambdaWrapper(Function0 content, androidx.compose.ui.l modifier, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }
}
