/*
 * Stores up to four objects and flags. On invoke, it casts them for one of eleven four-argument
 * rendering calls, chosen by mode. In every case except 5, the fields are passed in order content,
 * first, second, third, followed by the composer and d_2.V of flags with bit 0 set. Case 5 uses
 * its own order. A dedicated constructor fixes mode at 5. A general one takes mode explicitly.
 * Every branch returns Unit.INSTANCE.
 */
package app.swimlane;

import app.action.ActionListComposables;
import app.channel2.ChannelScreen;
import app.common.util.AppUtils;
import app.compose.util.ComposeHelpersKt;
import app.evtetix.ExternalServiceViewModel;
import app.injection2.UiHelpers;
import app.messaging.ui.NotificationUiUtils;
import app.provider.ProviderVariantsComposables;
import app.security.ScreenComponents;
import app.ui3.ComposeHelpers;
import composition.ComposableContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.midedex.api.IAuthenticator;
import no.midedex.api.RequestStatus;
import no.midedex.api.models.epg.TVChannel;
import no.midedex.api.models.filterMenu.FilterMenu;
import no.midedex.api.models.supercoverpage.ProviderVariant;
import no.midedex.api.models.supercoverpage.ProviderVariants;
import no.midedex.api.models.swimlane.SwimlaneStyle;

import java.util.List;

public final class StyledComposableWrapper implements Function2 {
    public final int mode;
    public final Object content;
    public final Object first;
    public final Object second;
    /**
     * The field names describe position only. What each slot holds is decided by mode, through the
     * casts in its case.
     */
    public final Object third;
    public final int flags;

    /**
     * The parameter order third, content, first, second is exactly the order ThemedButton receives
     * in case 5, so values reach it in the order passed here.
     */
    public StyledComposableWrapper(ComposableContent third, ComposableContent content, androidx.compose.ui.l first, ComposableContent second, int flags) {
        this.mode = 5;
        this.third = third;
        this.content = content;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Unlike the sibling wrappers, the composer and changed casts sit inside each case. Any
        // mode still fails with ClassCastException for a wrong composer type.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                // flags 8 becomes 9 and flags 9 stays 9 before d_2.V.
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ComposableContent third = (ComposableContent) this.third;
                // Expects a String, SwimlaneStyle, RequestStatus and ComposableContent, in field
                // order.
                SwimlaneComposables.SwimlaneContent((String) this.content, (SwimlaneStyle) this.first, (RequestStatus) this.second, third, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                androidx.compose.ui.l second = (androidx.compose.ui.l) this.second;
                Function0 third = (Function0) this.third;
                // Written with its full package because the simple name UiHelpers is imported as
                // app.injection2.UiHelpers, which case 6 uses.
                player.UiHelpers.ProviderVariantCard((ProviderVariant) this.content, (Function1) this.first, second, third, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ProviderVariants variants = (ProviderVariants) this.content;
                androidx.compose.ui.l second = (androidx.compose.ui.l) this.second;
                Function1 third = (Function1) this.third;
                // Expects ProviderVariants, a Function1, a modifier and a second Function1.
                ProviderVariantsComposables.ProviderVariantsList(variants, (Function1) this.first, second, third, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                androidx.compose.ui.l second = (androidx.compose.ui.l) this.second;
                Function1 third = (Function1) this.third;
                // Like case 2, but with a raw List of variants in place of ProviderVariants.
                ComposeHelpers.ProviderVariantCards((List) this.content, (Function1) this.first, second, third, composer, n);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ActionHandler second = (ActionHandler) this.second;
                List third = (List) this.third;
                // Expects a String, a Function0, an ActionHandler and a List.
                ActionListComposables.ActionList((String) this.content, (Function0) this.first, second, third, composer, n);
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ComposableContent third = (ComposableContent) this.third;
                ComposableContent content = (ComposableContent) this.content;
                ComposableContent second = (ComposableContent) this.second;
                // The only reordered call: third goes first, then content, first and second. The
                // mode-5 constructor relies on this order.
                ComposeHelpersKt.ThemedButton(third, content, (androidx.compose.ui.l) this.first, second, composer, n);
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ComposableContent third = (ComposableContent) this.third;
                // Expects two Strings, then a Function0 and ComposableContent.
                UiHelpers.TopBarWithBack((String) this.content, (String) this.first, (Function0) this.second, third, composer, n);
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Expects TVChannel, Function0, IAuthenticator and ExternalServiceViewModel, with
                // no modifier among them.
                ChannelScreen.ChannelContent((TVChannel) this.content, (Function0) this.first, (IAuthenticator) this.second, (ExternalServiceViewModel) this.third, composer, n);
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                androidx.compose.ui.l second = (androidx.compose.ui.l) this.second;
                Function0 third = (Function0) this.third;
                // Expects a String, a List, a modifier and a Function0.
                NotificationUiUtils.showMetadataDialog((String) this.content, (List) this.first, second, third, composer, n);
                return Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Expects FilterMenu, List, Function1 and Function0.
                ScreenComponents.FilterMenuDialog((FilterMenu) this.content, (List) this.first, (Function1) this.second, (Function0) this.third, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                // Taken for mode 10 and any other value outside 0 to 9. first and second must then
                // be the androidx.compose.foundation.layout types d_2 and Y_2.
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
                ((Integer) changed).getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                androidx.compose.foundation.layout.d_2 first = (androidx.compose.foundation.layout.d_2) this.first;
                androidx.compose.foundation.layout.Y_2 second = (androidx.compose.foundation.layout.Y_2) this.second;
                ComposableContent third = (ComposableContent) this.third;
                // AppUtils here is app.common.util.AppUtils, through the import.
                AppUtils.ClickableBox((androidx.compose.ui.l) this.content, first, second, third, composer, n);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The general form. The caller must pick a mode whose case casts match the four objects given.
     */
    public StyledComposableWrapper(Object content, Object first, Object second, Object third, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }
}
