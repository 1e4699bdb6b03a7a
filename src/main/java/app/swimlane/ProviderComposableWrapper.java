/*
 * Stores two objects and flags. On invoke, it casts them to the pair of types needed by one of
 * nineteen two-argument rendering calls, chosen by mode. Each call receives first, second, the
 * composer and d_2.V of flags with bit 0 set, in that order, and returns Unit.INSTANCE. One
 * constructor takes mode explicitly. The other fixes mode at 16 for a list and a modifier.
 */
package app.swimlane;

import app.account.ExternalServiceConfig;
import app.account.ExternalServiceData;
import app.cast.CastPlaybackController;
import app.channel.ui.ChannelUiKt;
import app.channel2.ChannelScreen;
import app.channels.db.ComposeHelpers;
import app.channels.db.ViewDragUtils;
import app.player2.SearchRepository;
import app.security.ComposeUtils;
import app.security.ScreenComponents;
import app.tv.ui.TvComposables;
import app.theme.ColorScheme;
import app.theme.Dimensions;
import app.theme.DimensionsKt;
import app.theme.Fonts;
import app.theme.FontsKt;
import app.theme.ThemeColors;
import app.ui4.ScreenHelpers;
import app.util2.CursorQueries;
import castplayback.CastPlaybackState;
import composition.ComposableContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.midedex.api.IAuthenticator;
import no.midedex.api.models.card.Card;
import no.midedex.api.models.supercoverpage.ExtendedMetadata;
import no.midedex.api.models.supercoverpage.ProviderVariant;
import no.midedex.api.models.swimlane.SwimlaneStyle;
import onboarding.OnboardingDialogElements;
import player.AppUtils;
import player.PlaybackSource;
import player.UiHelpers;
import seekbar.SeekBarKt;

import java.util.List;

public final class ProviderComposableWrapper implements Function2 {
    /**
     * Values 0 to 17 have their own cases. Anything else, negative or above 17, goes to the
     * default.
     */
    public final int mode;
    /**
     * Untyped here. Each case casts it, so its runtime type has to match what the case for mode
     * expects.
     */
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Nothing here checks that first and second fit mode. A mismatch, such as mode 0 with a
     * non-String first, only shows up as ClassCastException during invoke.
     */
    public ProviderComposableWrapper(Object first, Object second, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        // Cast once before the switch, so a wrong composer type fails whatever mode holds.
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
        // Only dereferenced, through intValue or getClass, so null throws NullPointerException.
        // Its value never reaches a target.
        Integer changed = (Integer) changedObject;
        switch (mode) {
            case 0: {
                changed.intValue();
                // flags 6 becomes 7 here, and flags 7 stays 7.
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Expects a String first and a SwimlaneStyle second.
                SwimlaneComposables.SwimlaneTitle((String) this.first, (SwimlaneStyle) this.second, composer, n);
                return Unit.INSTANCE;
            }
            // Cases 1, 2 and 3 share a shape: ColorScheme, Dimensions or Fonts first, and
            // ComposableContent second.
            case 1: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ThemeColors.ThemeWrapper((ColorScheme) this.first, (ComposableContent) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                DimensionsKt.ProvideDimensions((Dimensions) this.first, (ComposableContent) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                FontsKt.ProvideFonts((Fonts) this.first, (ComposableContent) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Second is a modifier here, taken into a local before the call. The argument
                // order is still first then second.
                androidx.compose.ui.l second = (androidx.compose.ui.l) this.second;
                UiHelpers.ProviderVariantStateIndicator((ProviderVariant) this.first, second, composer, n);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Expects a String first and an ExtendedMetadata second.
                CursorQueries.MetadataSection((String) this.first, (ExtendedMetadata) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Expects an IAuthenticator first and a Function0 second.
                ScreenComponents.observeAuthentication((IAuthenticator) this.first, (Function0) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ComposableContent second = (ComposableContent) this.second;
                AppUtils.ThemedSurface((Function0) this.first, second, composer, n);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // ComposeHelpers resolves to app.channels.db.ComposeHelpers through the import,
                // for both this case and case 9.
                ComposeHelpers.ClickableCard((Card) this.first, (Function0) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Second must be an ActionHandler, and first an ExternalServiceConfig.
                ActionHandler second = (ActionHandler) this.second;
                ComposeHelpers.CtaButton((ExternalServiceConfig) this.first, second, composer, n);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Expects ExternalServiceData first and a Function1 second.
                ViewDragUtils.ConditionalDialog((ExternalServiceData) this.first, (Function1) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Here the modifier is second. Case 15 takes it as first, so the modifier's
                // position depends on mode.
                SeekBarKt.SeekBar((CastPlaybackController) this.first, (androidx.compose.ui.l) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // ComposeUtils here means app.security.ComposeUtils, the imported one.
                ComposeUtils.CastPlayPauseButton((CastPlaybackState) this.first, (Function0) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 13: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Written with its full package because the simple name ComposeUtils is already
                // bound by import to app.security.ComposeUtils.
                app.ui.compose2.ComposeUtils.contentSection((OnboardingDialogElements) this.first, (ComposableContent) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 14: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Expects a SearchRepository first and a PlaybackSource second.
                ChannelUiKt.ChannelListPanel((SearchRepository) this.first, (PlaybackSource) this.second, composer, n);
                return Unit.INSTANCE;
            }
            case 15: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                ComposableContent second = (ComposableContent) this.second;
                TvComposables.RoundedContainer((androidx.compose.ui.l) this.first, second, composer, n);
                return Unit.INSTANCE;
            }
            case 16: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                androidx.compose.ui.l second = (androidx.compose.ui.l) this.second;
                // The list is a raw List, so its element type is not checked here. This is the
                // case the list constructor selects.
                ChannelScreen.ChannelLogos((List) this.first, second, composer, n);
                return Unit.INSTANCE;
            }
            case 17: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // A null Integer passes the cast, so whether null is accepted is up to ShowBadge.
                ScreenHelpers.ShowBadge((Integer) this.first, (ComposableContent) this.second, composer, n);
                return Unit.INSTANCE;
            }
            // Reached for any mode outside 0 to 17, such as 18 or -1.
            default: {
                changed.getClass();
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                // Only here is first passed uncast; second must still be an Function0.
                com.launchdarkly.sdk.android.F_2.e(this.first, (Function0) this.second, composer, n);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes mode at 16, so invoke always goes to ChannelScreen.ChannelLogos with this list and
     * modifier.
     */
    public ProviderComposableWrapper(List list, androidx.compose.ui.l modifier, int flags) {
        this.mode = 16;
        this.first = list;
        this.second = modifier;
        this.flags = flags;
    }
}
