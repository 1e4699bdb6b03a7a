/*
 * Supplies the screen content for many fragments, dialogs and player controls through one
 * two-argument function whose behaviour is picked by variant and whose subject is target, cast to
 * a different type in each branch. invoke switches on variant: 0 to 11 are written inline, 12 to
 * 28 go to private render methods, and every other value renders the video track picker. Every
 * branch casts its arguments to o_2 and Number, and skips its body by calling composer.N() when
 * the low two bits of changedArg equal 2 and composer.z() returns true. Most callbacks follow one
 * pattern: a value is read with composer.I(), and a new instance is built and passed to
 * composer.c0 only when that value equals androidx.compose.runtime.k.a or a composer.h, f or d
 * check on its inputs returns true; otherwise the earlier instance is reused. Groups opened with
 * composer.S are closed by composer.q(false) on the same path, including paths that render
 * nothing.
 */
package ui.compose.content

import app.theme.LocalDimensions

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.m_2
import androidx.compose.material.r0_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.S_2
import androidx.compose.runtime.T0_2
import androidx.compose.runtime.Y_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.l
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.T_2
import androidx.lifecycle.m0_2
import app.utils.AppUtilsKt
import buttons.UiHelpersLegacy
import app.callbacks.DispatchAdapter
import cast.CastPlaybackState
import app.channel.ui.ChannelUiKt
import common.FragmentUtils
import app.home.Option
import components.ComposeUtils
import app.security.ScreenComponents
import app.compose.content.BaseIntervalFragment
import app.compose.content.CurrentlyPlayingAction
import controls.IntervalAction
import app.compose.content.PlayPauseAction
import app.compose.content.TextTrackOptionHandler
import controls.VideoTrackContent
import device.DeviceChecks
import app.messaging.ui.NotificationUiUtils
import app.callbacks2.ActionDispatcher
import app.callbacks2.MultiArgCallback
import app.callbacks2.SyleLiaPageAction
import app.card.ChannelGuideViewModel
import app.card.EpgGridActions
import epg.EpgRefreshBlock
import app.evtetix.EvteTixInfo
import app.evtetix.ExternalServiceViewModel
import app.swimlane2.PagingAction
import app.swimlane2.SwimlaneViewModel
import guide.EpgError
import guide.EpgErrorType
import guide.EpgLoaded
import guide.EpgState
import app.swimlane.ActionHandler
import handlers.ContextAction
import app.swimlane.ScreenContent
import app.swimlane.SupplierAdapter
import app.compose.util.ComposeHelpersKt
import java.util.Locale
import kotlin.reflect.KFunction
import legacy.ComposeUtilsLegacy
import loader.ComposeHelpers
import menu.IconItem
import app.collectionpage.compose.CollectionPageActionRef
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.EpgGridDetails
import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.title.Title
import no.midedex.api.models.tvod.PinSettings
import no.midedex.app.account.LoggedOutPage
import no.midedex.app.account.settings.ParentSettingsPage
import no.midedex.app.account.settings.PinSettingsPage
import no.midedex.app.account.settings.SettingsPage
import no.midedex.app.account.settings.VideoSettingsPage
import no.midedex.app.appmenu.AppMenu
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.chromecast.mini.MiniController
import no.midedex.app.coverpage.external.FirstAuthenticatedHopDialog
import no.midedex.app.coverpage.external.FirstHopDialog
import no.midedex.app.epgpage.EpgPage
import no.midedex.app.gridpage.GridPage
import no.midedex.app.localplayer.channels.ChannelListLandscape
import no.midedex.app.localplayer.channels.ChannelListPortrait
import no.midedex.app.localplayer.controls.AssetInfo
import no.midedex.app.localplayer.controls.BackButton
import no.midedex.app.localplayer.controls.CurrentlyPlaying
import no.midedex.app.localplayer.controls.FullscreenButton
import no.midedex.app.localplayer.controls.PlayPauseButton
import no.midedex.app.localplayer.controls.StartOverButton
import no.midedex.app.localplayer.controls.TextTrackButton
import no.midedex.app.localplayer.controls.VideoTrackButton
import player.Audio
import player.BasePlayerController
import no.midedex.player.Playable
import player.PlaybackSource
import player.PlaybackState
import no.midedex.player.PlayerMoment
import player.Subtitle
import no.midedex.player.UiHelpersPlayer
import no.midedex.player.VideoTrack
import no.midedex.ui.schedule.SchedulePage
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys
import app.pin.PinScreen
import app.pin.PinStatusTextUpdater
import app.pin.PinViewModel
import app.pin.PurchasePinFragment
import app.pin.RequestStatusFragment
import app.pin.ViewUtils
import pinsettings.AppUtils
import app.ui2.PreferenceToggleAction
import app.epg3.ProgramSelectHandler
import app.epg3.ViewModelLaunchCoroutine
import reference.ButtonActionReference
import app.compose3.ParcelAndUiHelpers
import app.ui.card.SchedulePageContent
import app.ui.card.SchedulePageRefresher
import app.sylelia.ScreenActions
import screen.StateLambda
import screen.StateToggleAction
import app.player2.SearchRepository
import app.ui.feedback.ContentDescriptionSemantics
import app.tv.layout.Dimens
import app.theme.ColorScheme
import app.theme.Dimensions
import app.theme.DimensionsKt
import app.theme.ProviderContentLambda
import app.theme.ThemeColors
import time.TimeValue
import app.tv.ui.TvComposables
import uihelpers.UiHelpers
import app.ui4.ScreenHelpers
import widgets.WidgetHelpers

/**
 * target and variant are fixed at construction. variant selects the branch of invoke that runs,
 * and target must hold the type that branch casts it to, or the cast throws ClassCastException.
 * For example, variant 17 needs an EpgPage in target, variant 4 needs a function of one argument,
 * and any variant of 29 or above needs a VideoTrackButton.
 */
class ComposableContent(
    @JvmField val target: Any?,
    @JvmField val variant: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Renders the bar for the MiniController in target. When the view model's playback state
     * equals CastPlaybackState.ERROR, a cast error message is rendered first. On every pass that
     * is not skipped, the bar follows with the title, subtitle, image URL, playing flag and
     * progress read from the view model's value holders.
     */
    private fun renderMiniController(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        // The skip test reads only the low two bits of changedArg. For example, 2 and 6 both give
        // 2, so if composer.z() also returns true only composer.N() runs. The values 0, 1 and 3
        // always run the body. Every branch in this class opens with the same test.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val controller = target as MiniController
            val playbackState = controller.viewModel.playbackState()
            composer.S(-1363948298)
            val errorState = CastPlaybackState.ERROR
            val empty = androidx.compose.runtime.k.a
            // playbackState is read once per pass. The error message appears only on passes where
            // it equals ERROR, and the bar below is rendered in both cases, so the error and the
            // bar can be shown together.
            if (playbackState == errorState) {
                val message = ParcelAndUiHelpers.resourceString(2131951780, composer)
                composer.S(-1363943154)
                // The error click is a SupplierAdapter over the controller, tagged 15. It is
                // rebuilt only when composer.h(controller) returns true or nothing is stored yet,
                // so the message receives the same lambda instance while the controller stays the
                // same.
                val controllerChanged = composer.h(controller)
                var rememberedErrorClick = composer.I()
                if (controllerChanged || rememberedErrorClick == empty) {
                    rememberedErrorClick = SupplierAdapter(controller, 15)
                    composer.c0(rememberedErrorClick)
                }
                val onErrorClick = rememberedErrorClick as () -> Unit
                composer.q(false)
                NotificationUiUtils.CastErrorMessage(message, null, onErrorClick, composer, 0)
            }
            composer.q(false)
            val title = controller.viewModel.title.value as String?
            val subtitle = controller.viewModel.subtitle.value as String?
            val progress = (controller.viewModel.progress.value as Number).toInt()
            val imageUrl = controller.viewModel.imageUrl.value as String?
            val isPlaying = controller.viewModel.isPlaying.value as Boolean
            composer.S(-1363931528)
            val playController = target as MiniController
            val playChanged = composer.h(playController)
            var rememberedPlay = composer.I()
            if (playChanged || rememberedPlay == empty) {
                // onPlayClick and onExpandClick are ActionDispatcher references bound to the
                // MiniController in target, each carrying its method name and JVM signature. Each
                // one sits in its own composer.S group with a distinct key and is rebuilt only
                // when composer.h on that controller returns true.
                val reference = ActionDispatcher(0, playController, MiniController::class.java, "onPlayClick", "onPlayClick()V", 0, 26)
                composer.c0(reference)
                rememberedPlay = reference
            }
            val onPlayClick = rememberedPlay as KFunction<*>
            composer.q(false)
            composer.S(-1363930150)
            val expandController = target as MiniController
            val expandChanged = composer.h(expandController)
            var rememberedExpand = composer.I()
            if (expandChanged || rememberedExpand == empty) {
                val reference = ActionDispatcher(0, expandController, MiniController::class.java, "onExpandClick", "onExpandClick()V", 0, 27)
                composer.c0(reference)
                rememberedExpand = reference
            }
            val onExpandClick = rememberedExpand as KFunction<*>
            composer.q(false)
            // The references are cast from KFunction to () -> Unit before they reach the bar. This
            // works only because the ActionDispatcher instances are also zero-argument functions;
            // an instance that is not one throws ClassCastException here.
            NotificationUiUtils.MiniControllerBar(
                title, subtitle, imageUrl, isPlaying, progress,
                onPlayClick as () -> Unit, onExpandClick as () -> Unit, composer, 0
            )
        }
        return Unit
    }

    /**
     * Draws the expand icon from a painter resource and a localised description. 24f is passed
     * through both g0_2.m and g0_2.d, the state value in target is applied with
     * WidgetHelpers.withScale, and the modifier is tagged "TEST_TAG_EXPAND".
     */
    private fun renderExpandIcon(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val painter = ScreenComponents.resourcePainter(2131231246, composer)
            val description = ParcelAndUiHelpers.resourceString(2131951829, composer)
            val modifier = androidx.compose.ui.i_2.a
            val size = 24f
            // target must be an S0_2 whose value is a Number. It is converted with toFloat on each
            // pass, so an Int 1 reaches withScale as 1.0f, paired with the fixed 1.0f passed
            // before it.
            m_2.b(
                painter, description,
                app.accessibility.J_2.w(
                    WidgetHelpers.withScale(
                        g0_2.d(g0_2.m(modifier, size), size), 1.0f,
                        ((target as S0_2).value as Number).toFloat()
                    ),
                    "TEST_TAG_EXPAND"
                ),
                null, null, 0.0f, null, composer, 0, 120
            )
        }
        return Unit
    }

    /**
     * Shows the onboarding hop dialog for the service selected in the ExternalServiceViewModel
     * that sits behind the dialog's lazy view model. With no selected service it logs and leaves
     * instead of rendering. Otherwise it formats the title, body and button texts around the
     * service's display name and wires the back and confirm callbacks.
     */
    private fun renderAuthenticatedHopDialog(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val dialog = target as FirstAuthenticatedHopDialog
            val service = ((dialog.viewModelLazy as Lazy<*>).value as ExternalServiceViewModel).selectedService.d() as EvteTixInfo?
            if (service == null) {
                // A null selectedService is handled in three steps: the message is logged, the
                // dialog is dismissed through FragmentUtils, and o() is called on the dialog's nav
                // controller. Nothing is rendered on that pass, and the same steps run again on
                // any later pass that still finds no service.
                Vc.b_2.a.d("Tried to display onboarding dialog for external service, but service was null. This is a bug and needs to be investigated.")
                FragmentUtils.dismissDialog(dialog)
                ComposeUtilsLegacy.navController(dialog).o()
            } else {
                // Three argument arrays feed three formatted strings. The title and the button
                // each get the display name alone, and the body gets the display name followed by
                // a fixed second literal. For a service named Alpha, titleArgs and buttonArgs are
                // [Alpha] and textArgs is [Alpha, that literal].
                val buttonArgs = arrayOfNulls<Any>(1)
                val textArgs = arrayOfNulls<Any>(2)
                val titleArgs = arrayOfNulls<Any>(1)
                val serviceName = service.displayName()
                titleArgs[0] = serviceName
                textArgs[0] = serviceName
                textArgs[1] = "Viewbox"
                val title = ParcelAndUiHelpers.formattedResourceString(2131952009, titleArgs, composer)
                buttonArgs[0] = serviceName
                val text = ParcelAndUiHelpers.formattedResourceString(2131952008, textArgs, composer)
                val buttonText = ParcelAndUiHelpers.formattedResourceString(2131952007, buttonArgs, composer)
                composer.S(721027985)
                val backDialog = target as FirstAuthenticatedHopDialog
                val backChanged = composer.h(backDialog)
                var rememberedBack = composer.I()
                val empty = androidx.compose.runtime.k.a
                if (backChanged || rememberedBack == empty) {
                    // onBack is a CollectionPageActionRef to onBack(), whose JVM signature returns
                    // a Boolean. The dialog still receives it cast as () -> Unit. It is rebuilt
                    // only when composer.h on the dialog returns true.
                    val reference = CollectionPageActionRef(0, backDialog, FirstAuthenticatedHopDialog::class.java, "onBack", "onBack()Z", 8, 2)
                    composer.c0(reference)
                    rememberedBack = reference
                }
                val onBack = rememberedBack as () -> Unit
                composer.q(false)
                composer.S(721028427)
                // The confirm action captures both the dialog and the service, so it is rebuilt
                // when either composer.h check returns true. Kotlin's `or` on Booleans does not
                // short-circuit, so both checks run on every pass even when the first one is
                // already true.
                val confirmChanged = composer.h(dialog) or composer.h(service)
                var rememberedConfirm = composer.I()
                if (confirmChanged || rememberedConfirm == empty) {
                    rememberedConfirm = SyleLiaPageAction(dialog, 27, service)
                    composer.c0(rememberedConfirm)
                }
                val onConfirm = rememberedConfirm as () -> Unit
                composer.q(false)
                ScreenComponents.HopDialog(title, text, buttonText, onBack, onConfirm, composer, 0)
            }
        }
        return Unit
    }

    /**
     * Follows the same flow as the authenticated variant, but for FirstHopDialog. Two differences
     * show in the code: only a title and a button text are formatted, and HopDialog receives null
     * as its body text with 48 as its last argument instead of 0.
     */
    private fun renderHopDialog(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val dialog = target as FirstHopDialog
            val service = ((dialog.viewModelLazy as Lazy<*>).value as ExternalServiceViewModel).selectedService.d() as EvteTixInfo?
            if (service == null) {
                Vc.b_2.a.d("Tried to display onboarding dialog for external service, but service was null. This is a bug and needs to be investigated.")
                FragmentUtils.dismissDialog(dialog)
                ComposeUtilsLegacy.navController(dialog).o()
            } else {
                val buttonArgs = arrayOfNulls<Any>(1)
                val titleArgs = arrayOfNulls<Any>(1)
                val serviceName = service.displayName()
                titleArgs[0] = serviceName
                buttonArgs[0] = serviceName
                val title = ParcelAndUiHelpers.formattedResourceString(2131952011, titleArgs, composer)
                val buttonText = ParcelAndUiHelpers.formattedResourceString(2131952010, buttonArgs, composer)
                composer.S(1215409702)
                val backDialog = target as FirstHopDialog
                val backChanged = composer.h(backDialog)
                var rememberedBack = composer.I()
                val empty = androidx.compose.runtime.k.a
                if (backChanged || rememberedBack == empty) {
                    val reference = CollectionPageActionRef(0, backDialog, FirstHopDialog::class.java, "onBack", "onBack()Z", 8, 3)
                    composer.c0(reference)
                    rememberedBack = reference
                }
                val onBack = rememberedBack as () -> Unit
                composer.q(false)
                composer.S(1215410144)
                val confirmChanged = composer.h(dialog) or composer.h(service)
                var rememberedConfirm = composer.I()
                if (confirmChanged || rememberedConfirm == empty) {
                    // The confirm action is a SyleLiaPageAction tagged 28 here and 27 in the
                    // authenticated dialog, so the two dialogs build different confirm actions
                    // from the same class and the same service.
                    rememberedConfirm = SyleLiaPageAction(dialog, 28, service)
                    composer.c0(rememberedConfirm)
                }
                val onConfirm = rememberedConfirm as () -> Unit
                composer.q(false)
                ScreenComponents.HopDialog(title, null, buttonText, onBack, onConfirm, composer, 48)
            }
        }
        return Unit
    }

    /**
     * Shows the display name of the EvteTixInfo held in target.
     */
    private fun renderServiceTitle(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            ComposeUtilsLegacy.ServiceTitle((target as EvteTixInfo).displayName(), composer, 0)
        }
        return Unit
    }

    /**
     * Builds the programme guide screen for the EpgPage in target. It first gathers the page
     * callbacks and resolves an IAuthenticator from the running Koin application. It then lays out
     * a column holding a date row and either an error view or the EPG grid, followed by an
     * optional programme details sheet. All data comes from the ChannelGuideViewModel and the
     * ExternalServiceViewModel reached through the page's lazy properties.
     */
    private fun renderEpgPage(composerArg: Any?, changedArg: Any?): Unit {
        // target is captured once into capturedPage and cast to EpgPage separately for each
        // callback group. Every cast yields the same object, so each group's composer.h check is
        // made against the same page.
        val capturedPage = target
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val modifier = androidx.compose.ui.i_2.a
            val screenModifier: l = UiHelpers.withInsets(composer, modifier)
            val page = capturedPage as EpgPage
            val viewModel = (page.viewModelLazy as Lazy<*>).value as ChannelGuideViewModel
            val externalViewModel = (page.externalServiceViewModelLazy as Lazy<*>).value as ExternalServiceViewModel
            composer.S(-75749497)
            val loadPage = capturedPage as EpgPage
            val loadChanged = composer.h(loadPage)
            var rememberedLoad = composer.I()
            val empty = androidx.compose.runtime.k.a
            if (loadChanged || rememberedLoad == empty) {
                // loadExternalService is a reference to a function on ComposeHelpers that takes a
                // Fragment, bound to the page. It is later used as () -> Unit, so the page comes
                // from the reference and the caller passes nothing.
                rememberedLoad = ActionDispatcher(
                    0, loadPage, ComposeHelpers::class.java, "loadExternalService",
                    "loadExternalService(Landroidx/fragment/app/Fragment;)V", 1, 28
                )
                composer.c0(rememberedLoad)
            }
            val loadReference = rememberedLoad as KFunction<*>
            composer.q(false)
            composer.S(-75747932)
            val channelPage = capturedPage as EpgPage
            val channelChanged = composer.h(channelPage)
            var rememberedChannelClick = composer.I()
            if (channelChanged || rememberedChannelClick == empty) {
                // The channel click is a two-argument MultiArgCallback to
                // onChannelClicked(TVChannel, EpochSeconds) on the page. It becomes playChannel,
                // which both the grid's channel play action and the details sheet's programme play
                // action capture.
                rememberedChannelClick = MultiArgCallback(
                    2, channelPage, EpgPage::class.java, "onChannelClicked",
                    "onChannelClicked(Lno/midedex/api/models/epg/TVChannel;Lno/midedex/utils/EpochSeconds;)V", 0, 7
                )
                composer.c0(rememberedChannelClick)
            }
            val channelReference = rememberedChannelClick as KFunction<*>
            composer.q(false)
            composer.S(-75746343)
            val loginPage = capturedPage as EpgPage
            val loginChanged = composer.h(loginPage)
            var rememberedLogin = composer.I()
            if (loginChanged || rememberedLogin == empty) {
                rememberedLogin = ActionDispatcher(0, loginPage, EpgPage::class.java, "login", "login()V", 0, 29)
                composer.c0(rememberedLogin)
            }
            val loginReference = rememberedLogin as KFunction<*>
            composer.q(false)
            composer.S(-75744858)
            val coverChanged = composer.h(page)
            var rememberedCover = composer.I()
            if (coverChanged || rememberedCover == empty) {
                // An ActionHandler over the page, tagged 23, becomes navigateToCoverPage. Its only
                // use is inside the details sheet's open-cover action below.
                rememberedCover = ActionHandler(page, 23)
                composer.c0(rememberedCover)
            }
            val navigateToCoverPage = rememberedCover as (Any?) -> Unit
            composer.q(false)
            val navigateToLogin = loginReference as () -> Unit
            val loadExternalService = loadReference as () -> Unit
            val playChannel = channelReference as (Any?, Any?) -> Unit
            composer.S(-1463924227)
            composer.T(860969189)
            // The Koin application is read from Hc.a_2.b. If it is null the screen fails with
            // IllegalStateException, so this page can render only after Koin has been started.
            val koinApplication = Hc.a_2.b
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = (koinApplication.b as Oc.a_2).b
            composer.T(511388516)
            // Both keys are the constant null, so the IAuthenticator lookup through scope.a runs
            // again only when the stored value is the empty marker or one of the composer.f(null)
            // checks returns true.
            val keysChanged = composer.f(null) or composer.f(null)
            var rememberedAuthenticator = composer.I()
            if (keysChanged || rememberedAuthenticator == empty) {
                rememberedAuthenticator = scope.a(null, null, IAuthenticator::class)
                composer.c0(rememberedAuthenticator)
            }
            composer.q(false)
            composer.q(false)
            val authenticator = rememberedAuthenticator as IAuthenticator
            // d_2.u receives the authenticator's flow together with its current isAuthenticated()
            // result. authenticated is read from the returned holder on each pass and used as an
            // effect key below.
            val authenticatedState = androidx.compose.runtime.d_2.u(
                authenticator.isAuthenticatedAsFlow(),
                authenticator.isAuthenticated(), null, composer, 0, 2
            )
            // effectKey is the constant TRUE, so of the two keys given to d_2.f with the launch
            // block, only authenticated can differ between passes.
            val effectKey = java.lang.Boolean.TRUE
            val authenticated = authenticatedState.value as Boolean
            composer.S(1015759491)
            val viewModelChanged = composer.h(viewModel)
            var rememberedLaunch = composer.I()
            if (viewModelChanged || rememberedLaunch == empty) {
                // The ViewModelLaunchCoroutine over the view model is built with a null second
                // argument. It is rebuilt only when composer.h(viewModel) returns true, then
                // passed to d_2.f with the two keys.
                rememberedLaunch = ViewModelLaunchCoroutine(viewModel, null)
                composer.c0(rememberedLaunch)
            }
            val launchBlock = rememberedLaunch as (Any?, Any?) -> Any?
            composer.q(false)
            androidx.compose.runtime.d_2.f(effectKey, authenticated, launchBlock, composer)
            val rememberedScope = composer.I()
            // coroutineScope is taken from the stored w_2 holder. When nothing is stored, one is
            // created through A0.l.f from d_2.z(composer). The programme play action below
            // captures it.
            val coroutineScope = ((if (rememberedScope == empty) A0.l.f(androidx.compose.runtime.d_2.z(composer), composer) else rememberedScope) as androidx.compose.runtime.w_2).a
            composer.S(1015763065)
            val playChanged = composer.f(playChannel)
            var rememberedChannelPlay = composer.I()
            if (playChanged || rememberedChannelPlay == empty) {
                // onChannelPlay wraps playChannel in an ActionHandler tagged 15 and goes to the
                // grid. It is rebuilt when composer.f(playChannel) returns true; a change of view
                // model does not rebuild it.
                rememberedChannelPlay = ActionHandler(playChannel, 15)
                composer.c0(rememberedChannelPlay)
            }
            val onChannelPlay = rememberedChannelPlay as (Any?) -> Unit
            composer.q(false)
            composer.S(1015767318)
            val programPlayChanged = composer.h(coroutineScope) or composer.h(viewModel) or composer.f(playChannel)
            var rememberedProgramPlay = composer.I()
            if (programPlayChanged || rememberedProgramPlay == empty) {
                // onProgramPlay is a ScreenActions tagged 4 that captures the coroutine scope, the
                // view model and playChannel. It is rebuilt when any of the three checks returns
                // true, and it is passed only to the details sheet.
                rememberedProgramPlay = ScreenActions(coroutineScope, viewModel, playChannel, 4)
                composer.c0(rememberedProgramPlay)
            }
            val onProgramPlay = rememberedProgramPlay as (Any?) -> Unit
            // focusRequester is a W.p_2 created once without keys. The same instance goes to
            // DateSelector, and onFocus, an ActionHandler tagged 16 over it, goes to the grid, so
            // the date bar and the grid share one requester.
            var rememberedFocus = A0.l.i(1015774721, composer, false)
            if (rememberedFocus == empty) {
                rememberedFocus = W.p_2()
                composer.c0(rememberedFocus)
            }
            val focusRequester = rememberedFocus as W.p_2
            var rememberedFocusAction = A0.l.i(1015776376, composer, false)
            if (rememberedFocusAction == empty) {
                rememberedFocusAction = ActionHandler(focusRequester, 16)
                composer.c0(rememberedFocusAction)
            }
            val onFocus = rememberedFocusAction as (Any?) -> Unit
            composer.q(false)
            // The insets modifier is extended with g0_2.c, then given a background colour from the
            // ColorScheme that is read from ThemeColors.colorsLocal.
            val fillModifier = screenModifier.e(g0_2.c)
            composer.S(-437290076)
            val colors = composer.k(ThemeColors.colorsLocal) as ColorScheme
            composer.q(false)
            val backgroundModifier = m_2.d(fillModifier, colors.background, Y.K_2.a)
            // The column's arrangement is built from Dimens.medium. The calls that follow pass
            // columnPolicy, columnLocals and columnHash to the composer in a fixed order, and the
            // row below repeats that exact sequence with its own policy, locals and hash.
            val columnArrangement = androidx.compose.foundation.layout.g_2.g(Dimens.medium)
            val columnAlignment = androidx.compose.ui.a_2.N
            composer.T(-483455358)
            val columnPolicy = s_2.a(columnArrangement, columnAlignment, composer)
            composer.T(-1323940314)
            val columnHash = composer.P
            val columnLocals: j0_2 = composer.m()
            val nodeFactory = m0.i_2.b
            val columnContent = layout.Z_2.i(backgroundModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            val setMeasurePolicy = m0.i_2.e
            androidx.compose.runtime.d_2.R(composer, columnPolicy, setMeasurePolicy)
            val setLocals = m0.i_2.d
            androidx.compose.runtime.d_2.R(composer, columnLocals, setLocals)
            val setCompositeHash = m0.i_2.f
            if (composer.O_3 || composer.I() != columnHash) {
                s.m_2.i(columnHash, composer, columnHash, setCompositeHash)
            }
            s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)
            val rowModifier = g0_2.c(modifier, 1.0f)
            composer.S(1664688455)
            val dimensionsLocal: T0_2 = LocalDimensions
            val screenDimensions = composer.k(dimensionsLocal) as Dimensions
            composer.q(false)
            // Padding comes from two reads of LocalDimensions: the screen's horizontal padding and
            // the top bar's vertical padding. Both are passed together through N_2.t on a row
            // modifier built with g0_2.c and 1.0f.
            val screenPadding = screenDimensions.screen.padding
            composer.S(1664688455)
            val topBarDimensions = composer.k(dimensionsLocal) as Dimensions
            composer.q(false)
            val verticalPadding = topBarDimensions.topBar.verticalPadding
            val paddedRow = N_2.t(rowModifier, screenPadding.horizontal, verticalPadding)
            // Tablets use g_2.f for the row and other devices use g_2.d. ComposeUtils.isTablet is
            // called again below to decide whether DateBarTrailing is added, so both choices
            // depend on the same check within one pass.
            val rowArrangement: Q7.a_2 = if (ComposeUtils.isTablet(composer)) androidx.compose.foundation.layout.g_2.f
            else androidx.compose.foundation.layout.g_2.d
            val rowAlignment = androidx.compose.ui.a_2.K
            composer.T(693286680)
            val rowPolicy = e0_2.a(rowArrangement, rowAlignment, composer)
            composer.T(-1323940314)
            val rowHash = composer.P
            val rowLocals: j0_2 = composer.m()
            val rowContent = layout.Z_2.i(paddedRow)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, rowLocals, setLocals)
            if (composer.O_3 || composer.I() != rowHash) {
                s.m_2.i(rowHash, composer, rowHash, setCompositeHash)
            }
            s.m_2.h(0, rowContent, A0_2(composer), composer, 2058660585)
            val dates: f0_2 = viewModel.dates
            val canGoBack = viewModel.canGoBack.value as Boolean
            val canGoForward = viewModel.canGoForward.value as Boolean
            composer.S(982266611)
            val dateChanged = composer.h(viewModel)
            var rememberedDateChange = composer.I()
            if (dateChanged || rememberedDateChange == empty) {
                // Date changes go to ChannelGuideViewModel.updateDateShown through a one-argument
                // DispatchAdapter. DateSelector also receives the shared focusRequester, the dates
                // holder, and the canGoBack and canGoForward flags read on this pass.
                rememberedDateChange = DispatchAdapter(
                    1, viewModel, ChannelGuideViewModel::class.java, "updateDateShown",
                    "updateDateShown(Lno/midedex/utils/Next;)V", 0, 22
                )
                composer.c0(rememberedDateChange)
            }
            val dateReference = rememberedDateChange as KFunction<*>
            composer.q(false)
            WidgetHelpers.DateSelector(focusRequester, dates, canGoBack, canGoForward, null, dateReference as (Any?) -> Unit, composer, 6)
            composer.S(982268085)
            // DateBarTrailing is added only on tablets, after the date selector in the same row.
            // On phones the row holds only the selector.
            if (ComposeUtils.isTablet(composer)) {
                FragmentUtils.DateBarTrailing(null, composer, 0)
            }
            s.m_2.j(composer, false, false, true, false)
            composer.q(false)
            // state decides the body. EpgError picks an error view by its type, and EpgLoaded
            // shows the grid. Any other value, null included, reaches a
            // NoWhenBranchMatchedException below, as does an EpgError whose type is not INITIAL,
            // NO_INTERNET or DATABASE_ERROR.
            val state = viewModel.state.value as EpgState?
            val isError = state is EpgError
            val selectedProgram: f0_2 = viewModel.selectedProgram
            var matchedChannel: Any?
            if (isError) {
                composer.S(654570953)
                val errorType = (state as EpgError).type
                when (errorType) {
                    EpgErrorType.INITIAL -> {
                        composer.S(654629171)
                        // INITIAL renders s_2.l with null and no callbacks. The same call is used
                        // in variant 2 while PIN settings are still null.
                        com.google.common.util.concurrent.s_2.l(null, composer, 0)
                        composer.q(false)
                    }
                    EpgErrorType.NO_INTERNET -> {
                        composer.S(654745545)
                        composer.S(1129502038)
                        val retryChanged = composer.h(viewModel)
                        var rememberedRetry = composer.I()
                        if (retryChanged || rememberedRetry == empty) {
                            // Both actions of the no-internet message are EpgGridActions over the
                            // view model, told apart by tags 2 and 3. Each is rebuilt only when
                            // composer.h(viewModel) returns true.
                            rememberedRetry = EpgGridActions(viewModel, 2)
                            composer.c0(rememberedRetry)
                        }
                        val onRetry = rememberedRetry as () -> Unit
                        composer.q(false)
                        composer.S(1129503989)
                        val settingsChanged = composer.h(viewModel)
                        var rememberedSettings = composer.I()
                        if (settingsChanged || rememberedSettings == empty) {
                            rememberedSettings = EpgGridActions(viewModel, 3)
                            composer.c0(rememberedSettings)
                        }
                        val onSecondaryAction = rememberedSettings as () -> Unit
                        composer.q(false)
                        NotificationUiUtils.NoInternetMessage(null, null, onRetry, onSecondaryAction, composer, 0, 3)
                        composer.q(false)
                    }
                    EpgErrorType.DATABASE_ERROR -> {
                        composer.S(654992801)
                        composer.q(false)
                        // DATABASE_ERROR renders nothing and calls handleDatabaseError() on the
                        // view model directly during the pass. It therefore runs again on every
                        // pass that still finds this error state.
                        viewModel.handleDatabaseError()
                    }
                    else -> {
                        composer.S(1129494393)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                composer.q(false)
                // matchedChannel is set to null on both paths before the details block. That block
                // assigns it again only inside its search loop, so a search that finds nothing
                // leaves null.
                matchedChannel = null
            } else {
                if (state !is EpgLoaded) {
                    composer.S(1129492701)
                    composer.q(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.S(655137602)
                // On every pass through the loaded branch, c(null) is called on the current
                // refreshJob. A new job, built by G9.C_2.w from the view model's scope (m0_2.k)
                // and an EpgRefreshBlock, is then stored in its place, so the job follows this
                // pass rather than any state change.
                viewModel.refreshJob.c(null)
                val viewModelScope = m0_2.k(viewModel)
                viewModel.refreshJob = G9.C_2.w(viewModelScope, G9.K_2.a, null, EpgRefreshBlock(viewModel, null), 2)
                val gridDates: f0_2 = viewModel.dates
                composer.S(1129515793)
                val nowChanged = composer.h(viewModel)
                var rememberedNow = composer.I()
                if (nowChanged || rememberedNow == empty) {
                    // now, programsAtDate, fetchProgramsFor and fetchProgramDetails are references
                    // to view model methods, each cached on composer.h(viewModel). A different
                    // view model gives the grid new callbacks, and an unchanged one keeps the
                    // earlier instances.
                    rememberedNow = ActionDispatcher(0, viewModel, ChannelGuideViewModel::class.java, "now", "now()Ljava/util/Date;", 0, 9)
                    composer.c0(rememberedNow)
                }
                val nowReference = rememberedNow as KFunction<*>
                composer.q(false)
                val now = nowReference as () -> Any?
                val dateLabel = viewModel.dateLabel.value as String?
                val channels = viewModel.channels()
                composer.S(1129524467)
                val atDateChanged = composer.h(viewModel)
                var rememberedAtDate = composer.I()
                if (atDateChanged || rememberedAtDate == empty) {
                    rememberedAtDate = MultiArgCallback(
                        2, viewModel, ChannelGuideViewModel::class.java, "programsAtDate",
                        "programsAtDate(Lno/midedex/api/models/epg/TVChannelShallow;Ljava/util/Date;)Z", 0, 4
                    )
                    composer.c0(rememberedAtDate)
                }
                val atDateReference = rememberedAtDate as KFunction<*>
                composer.q(false)
                val programsAtDate = atDateReference as (Any?, Any?) -> Any?
                composer.S(1129526197)
                val fetchChanged = composer.h(viewModel)
                var rememberedFetch = composer.I()
                if (fetchChanged || rememberedFetch == empty) {
                    rememberedFetch = MultiArgCallback(
                        2, viewModel, ChannelGuideViewModel::class.java, "fetchProgramsFor",
                        "fetchProgramsFor(Lno/midedex/api/models/epg/TVChannelShallow;Ljava/util/Date;)V", 0, 5
                    )
                    composer.c0(rememberedFetch)
                }
                val fetchReference = rememberedFetch as KFunction<*>
                composer.q(false)
                val fetchProgramsFor = fetchReference as (Any?, Any?) -> Any?
                composer.S(1129528056)
                val detailsChanged = composer.h(viewModel)
                var rememberedDetails = composer.I()
                if (detailsChanged || rememberedDetails == empty) {
                    rememberedDetails = ProgramSelectHandler(
                        1, 8, ChannelGuideViewModel::class.java, viewModel, "fetchProgramDetails",
                        "fetchProgramDetails(Lno/midedex/api/models/epg/Program;)Lkotlinx/coroutines/Job;"
                    )
                    composer.c0(rememberedDetails)
                }
                val fetchProgramDetails = rememberedDetails as (Any?) -> Any?
                composer.q(false)
                // The grid also receives the view model's gridState and selectedProgram holders,
                // the onChannelPlay action and the shared onFocus action.
                val gridState: R.w_2 = viewModel.gridState
                matchedChannel = null
                AppUtilsKt.EpgGrid(
                    gridDates, now, dateLabel, selectedProgram, channels, gridState, programsAtDate,
                    fetchProgramsFor, fetchProgramDetails, onChannelPlay, onFocus, null, composer, 0, 6
                )
                composer.q(false)
            }
            s.m_2.j(composer, false, true, false, false)
            // The details sheet appears only when programDetails holds a non-null EpgGridDetails.
            // When it is null, only the empty group around the sheet is produced.
            val details = viewModel.programDetails.value as EpgGridDetails?
            composer.S(-876390550)
            if (details != null) {
                composer.S(1129535606)
                // The channel search runs again when composer.f(details) returns true or nothing
                // is stored. A change of selectedProgram alone does not trigger it, so the matched
                // channel follows the details value.
                val detailsChanged = composer.f(details)
                var rememberedChannel = composer.I()
                if (detailsChanged || rememberedChannel == empty) {
                    // Finds the channel that airs the selected program
                    for (candidate in viewModel.channels()) {
                        val channel = candidate as TVChannelShallow
                        // A null selected programme, or a programme without a card, skips every
                        // candidate and leaves matchedChannel null. For example, channels with ids
                        // 3 and 7 and a card whose channel id is 7 give the second channel; a card
                        // channel id of 9 gives null.
                        val program = selectedProgram.value as Program? ?: continue
                        val card = program.card ?: continue
                        val cardChannel = card.channel
                        if (cardChannel != null && channel.channelId == cardChannel.id) {
                            matchedChannel = candidate
                            break
                        }
                    }
                    rememberedChannel = matchedChannel as TVChannelShallow?
                    composer.c0(rememberedChannel)
                }
                val channel = rememberedChannel as TVChannelShallow?
                composer.q(false)
                composer.S(1129541204)
                val channelChangedForExternal = composer.f(channel)
                var rememberedExternal = composer.I()
                if (channelChangedForExternal || rememberedExternal == empty) {
                    // isExternal is false when no channel matched, and otherwise it is that
                    // channel's isExternal flag. It is recomputed only when composer.f(channel)
                    // returns true.
                    rememberedExternal = channel != null && channel.isExternal
                    composer.c0(rememberedExternal)
                }
                val isExternal = rememberedExternal as Boolean
                composer.q(false)
                composer.S(1129546968)
                val clearChanged = composer.h(viewModel)
                var rememberedClear = composer.I()
                if (clearChanged || rememberedClear == empty) {
                    rememberedClear = ActionDispatcher(0, viewModel, ChannelGuideViewModel::class.java, "clearProgramDetails", "clearProgramDetails()V", 0, 10)
                    composer.c0(rememberedClear)
                }
                val clearReference = rememberedClear as KFunction<*>
                composer.q(false)
                val onClose = clearReference as () -> Unit
                composer.S(1129555255)
                val openCoverChanged = composer.h(viewModel) or composer.f(navigateToCoverPage)
                var rememberedOpenCover = composer.I()
                if (openCoverChanged || rememberedOpenCover == empty) {
                    // onOpenCover is a SyleLiaPageAction tagged 16 that captures the view model
                    // and navigateToCoverPage, and is rebuilt when either check returns true. The
                    // sheet also gets loadExternalService, navigateToLogin, the authenticator and
                    // the external service view model.
                    rememberedOpenCover = SyleLiaPageAction(viewModel, 16, navigateToCoverPage)
                    composer.c0(rememberedOpenCover)
                }
                val onOpenCover = rememberedOpenCover as () -> Unit
                composer.q(false)
                ScreenComponents.EpgProgramDetailsSheet(
                    details, isExternal, onClose, loadExternalService, onProgramPlay, onOpenCover,
                    navigateToLogin, authenticator, externalViewModel, composer, EpgGridDetails.`$stable`
                )
            }
            composer.q(false)
            composer.q(false)
        }
        return Unit
    }

    /**
     * Renders the GridPage in target as a paged list. b3.h.a turns the view model's pagingFlow
     * over its source into items. LoadingStateContainer then gets two PagingAction instances over
     * items (tags 1 and 2), the insets modifier, and content built from a ScreenContent tagged 9
     * with items and the page.
     */
    private fun renderGridPage(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val page = target as GridPage
            val items: b3.c_2 = b3.h.a(SwimlaneViewModel.pagingFlow(page.viewModel, page.viewModel.source), composer)
            composer.S(-1739838340)
            // Both PagingAction instances capture items, so each is rebuilt whenever
            // composer.h(items) returns true. They are never rebuilt because of the page.
            val refreshChanged = composer.h(items)
            var rememberedRefresh = composer.I()
            val empty = androidx.compose.runtime.k.a
            if (refreshChanged || rememberedRefresh == empty) {
                rememberedRefresh = PagingAction(items, 1)
                composer.c0(rememberedRefresh)
            }
            val onRefresh = rememberedRefresh as () -> Unit
            composer.q(false)
            composer.S(-1739835972)
            val retryChanged = composer.h(items)
            var rememberedRetry = composer.I()
            if (retryChanged || rememberedRetry == empty) {
                rememberedRetry = PagingAction(items, 2)
                composer.c0(rememberedRetry)
            }
            val onRetry = rememberedRetry as () -> Unit
            composer.q(false)
            ComposeHelpersKt.LoadingStateContainer(
                onRefresh, onRetry, UiHelpers.withInsets(composer, androidx.compose.ui.i_2.a), null,
                O.b_2.c(-1151408190, ScreenContent(items, 9, page), composer), composer, 24576
            )
        }
        return Unit
    }

    /**
     * Shows the channel list only while ComposeUtils.isLandscape(composer) is true; otherwise the
     * pass renders nothing. The portrait counterpart checks the fragment's resources configuration
     * instead, so the two read orientation from different sources.
     */
    private fun renderLandscapeChannelList(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else if (ComposeUtils.isLandscape(composer)) {
            val channelList = target as ChannelListLandscape
            ChannelUiKt.ChannelList(
                (channelList.viewModelLazy as Lazy<*>).value as SearchRepository,
                channelList.playerLazy.value as PlaybackSource, composer, 0
            )
        }
        return Unit
    }

    private fun renderPortraitChannelList(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val channelList = target as ChannelListPortrait
            val configuration = channelList.resources.configuration
            // Orientation comes from channelList.resources.configuration through
            // FragmentUtils.isLandscape. The list is shown only when that check returns false.
            if (!FragmentUtils.isLandscape(configuration)) {
                ChannelUiKt.ChannelList(
                    (channelList.viewModelLazy as Lazy<*>).value as SearchRepository,
                    channelList.playerLazy.value as PlaybackSource, composer, 0
                )
            }
        }
        return Unit
    }

    /**
     * Shows the title of what is playing, in landscape only. For VOD it shows the title's display
     * name and a movie flag; for Live it shows the channel's service name, with Dimens.medium
     * passed to N_2.v. Each has its own test tag. Any other playable, or none, yields an empty
     * group.
     */
    private fun renderAssetInfo(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            // The playable state is collected before the orientation check, so
            // ViewUtils.collectState is called in both orientations even though content appears
            // only in landscape.
            val playableState = ViewUtils.collectState(
                ((target as AssetInfo).playerLazy.value as BasePlayerController).state.playable, composer
            )
            if (ComposeUtils.isLandscape(composer)) {
                val playable = playableState.value as Playable?
                val isVod = playable is Playable.VOD
                val modifier = androidx.compose.ui.i_2.a
                if (isVod) {
                    composer.S(-1837515502)
                    val vod = playableState.value as Playable.VOD
                    val title: Title = vod.title
                    val displayName = title.displayName
                    // isMovie is the negation of title.isSeries, so a series passes false and any
                    // other title passes true.
                    val isMovie = !title.isSeries
                    AppUtilsKt.AssetTitle(displayName, app.accessibility.J_2.w(modifier, "TEST_TAG_ASSET_INFO_VOD"), isMovie, composer, 48)
                    composer.q(false)
                } else if (playable is Playable.Live) {
                    composer.S(-1837162319)
                    val live = playableState.value as Playable.Live
                    val serviceName = live.channel.serviceName
                    composer.S(1664688455)
                    composer.k(LocalDimensions)
                    composer.q(false)
                    AppUtilsKt.AssetTitle(
                        serviceName,
                        app.accessibility.J_2.w(N_2.v(modifier, 0.0f, 0.0f, 0.0f, Dimens.medium, 7), "TEST_TAG_ASSET_INFO_LIVE"),
                        false, composer, 384
                    )
                    composer.q(false)
                } else {
                    composer.S(-1836775160)
                    composer.q(false)
                }
            }
        }
        return Unit
    }

    /**
     * Renders a control button whose click calls resetOrientationOnBackButtonPressed() on the
     * BackButton in target. Unlike most handlers in this class, its rebuild check uses
     * composer.f(button) rather than composer.h.
     */
    private fun renderBackButton(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            composer.S(-1608135632)
            val button = target as BackButton
            val buttonChanged = composer.f(button)
            var rememberedBack = composer.I()
            if (buttonChanged || rememberedBack == androidx.compose.runtime.k.a) {
                rememberedBack = ButtonActionReference(
                    0, button, BackButton::class.java, "resetOrientationOnBackButtonPressed",
                    "resetOrientationOnBackButtonPressed()V", 0, 3
                )
                composer.c0(rememberedBack)
            }
            val onBack = rememberedBack as KFunction<*>
            composer.q(false)
            UiHelpersLegacy.ControlButton(
                null, 2131231264, ParcelAndUiHelpers.resourceString(2131951833, composer), 0L, 0.0f,
                onBack as () -> Unit, composer, 0, 25
            )
        }
        return Unit
    }

    /**
     * Shows programme info in landscape only, and only when the player's playback state is PAUSED
     * or PLAYING and a playable is present. VOD shows its title. Live shows the current programme
     * with a start-over flag and a click action.
     */
    private fun renderCurrentlyPlaying(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else if (ComposeUtils.isLandscape(composer)) {
            val view = target as CurrentlyPlaying
            val playableState = ViewUtils.collectState((view.player as BasePlayerController).state.playable, composer)
            val playbackStateHolder = ViewUtils.collectState((view.player as BasePlayerController).state.playbackState, composer)
            // currentMoment is read here with d(), and the live branch reads moment again. The
            // start-over decision uses this earlier read, while the programme lookup uses the
            // later one.
            val currentMoment = (view.player as BasePlayerController).state.moment.d() as PlayerMoment?
            val playbackState = playbackStateHolder.value as PlaybackState?
            if (playbackState == PlaybackState.PAUSED || playbackState == PlaybackState.PLAYING) {
                val playable = playableState.value as Playable?
                if (playable != null) {
                    if (playable is Playable.VOD) {
                        composer.S(1527109680)
                        ComposeUtilsLegacy.VodInfo(playable.title, composer, 0)
                        composer.q(false)
                    } else if (playable is Playable.Live) {
                        composer.S(95864327)
                        val live = playable
                        val momentData: T_2 = (view.player as BasePlayerController).state.moment
                        val isLiveMoment = momentData.d() is PlayerMoment.Live
                        var title: Title? = null
                        // The programme lookup needs a PlayerMoment.Live. For any other moment,
                        // title stays null and the live group renders nothing.
                        val liveMoment: PlayerMoment.Live? = if (isLiveMoment) {
                            momentData.d() as PlayerMoment.Live
                        } else {
                            null
                        }
                        if (liveMoment != null) {
                            val position = liveMoment.position
                            title = live.channel.currentLiveProgram(position)
                        }
                        if (title != null) {
                            val canStartOver: Boolean
                            // canStartOver compares seconds and becomes true once position reaches
                            // programStart plus the start-over threshold. With a start at 1000 s
                            // and a threshold of 300 s, the limit is 1300 s, so position 1299
                            // gives false and 1300 gives true. A moment that is not live gives
                            // false.
                            if (currentMoment is PlayerMoment.Live) {
                                val position = currentMoment.position
                                val programStart = currentMoment.programStart
                                val threshold = PlayerMoment.Live.startOverThreshold
                                val limit = programStart.plus(threshold.toSeconds())
                                canStartOver = position.seconds.compareTo(limit.seconds) >= 0
                            } else {
                                canStartOver = false
                            }
                            composer.S(-1859389651)
                            val viewChanged = composer.h(view)
                            var rememberedClick = composer.I()
                            if (viewChanged || rememberedClick == androidx.compose.runtime.k.a) {
                                // A CurrentlyPlayingAction over the view, tagged 1, is cached on
                                // composer.h(view) and becomes the click action of
                                // LiveProgramInfo.
                                rememberedClick = CurrentlyPlayingAction(view, 1)
                                composer.c0(rememberedClick)
                            }
                            val onClick = rememberedClick as () -> Unit
                            composer.q(false)
                            ComposeUtilsLegacy.LiveProgramInfo(title, canStartOver, onClick, composer, 0)
                        }
                        composer.q(false)
                    } else {
                        composer.S(96239365)
                        composer.q(false)
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Renders the fullscreen toggle. A boolean state seeded by
     * FullscreenButton.isFullscreen(orientation) picks between two drawable ids, and the toggle
     * action captures the button, the configuration and that state.
     */
    private fun renderFullscreenButton(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val configuration = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
            val orientation = configuration.orientation
            composer.S(-880842071)
            // The seed is taken from configuration.orientation only when composer.d(orientation)
            // returns true or nothing is stored. Otherwise the stored state object is reused as it
            // is.
            val orientationChanged = composer.d(orientation)
            var rememberedFullscreen = composer.I()
            val empty = androidx.compose.runtime.k.a
            val button = target as FullscreenButton
            if (orientationChanged || rememberedFullscreen == empty) {
                val currentOrientation: Int? = configuration.orientation
                rememberedFullscreen = androidx.compose.runtime.d_2.K(FullscreenButton.isFullscreen(currentOrientation), S_2.r)
                composer.c0(rememberedFullscreen)
            }
            val fullscreenState: S0_2 = rememberedFullscreen as Y_2
            composer.q(false)
            val icon = if (fullscreenState.value as Boolean) 2131231254 else 2131231255
            val description = ParcelAndUiHelpers.resourceString(2131951834, composer)
            val modifier = app.accessibility.J_2.w(androidx.compose.ui.i_2.a, "TEST_TAG_FULLSCREEN_BUTTON")
            composer.S(-880833018)
            // The toggle is a StateToggleAction tagged 9. It is rebuilt when the button, the
            // configuration or the state object changes, and all three checks run on every pass
            // because `or` does not short-circuit.
            val toggleChanged = composer.f(button) or composer.h(configuration) or composer.f(fullscreenState)
            var rememberedToggle = composer.I()
            if (toggleChanged || rememberedToggle == empty) {
                rememberedToggle = StateToggleAction(button, configuration, fullscreenState, 9)
                composer.c0(rememberedToggle)
            }
            val onToggle = rememberedToggle as () -> Unit
            composer.q(false)
            UiHelpersLegacy.ControlButton(modifier, icon, description, 0L, 0.0f, onToggle, composer, 6, 24)
        }
        return Unit
    }

    /**
     * Renders the play/pause control from the player's playback state. PLAYING selects one
     * drawable id, and every other value, null included, selects the other.
     */
    private fun renderPlayPauseButton(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val button = target as PlayPauseButton
            val playbackStateHolder = ViewUtils.collectState(
                (button.playerLazy.value as BasePlayerController).state.playbackState, composer
            )
            val playbackState = playbackStateHolder.value as PlaybackState?
            composer.S(-1207309809)
            val stateChanged = composer.f(playbackState)
            var rememberedIcon = composer.I()
            val empty = androidx.compose.runtime.k.a
            // The icon holder is recreated when composer.f(playbackState) returns true. Inside, it
            // reads playbackStateHolder again instead of the local playbackState; both come from
            // the same holder on the same pass.
            if (stateChanged || rememberedIcon == empty) {
                rememberedIcon = androidx.compose.runtime.d_2.J(
                    if ((playbackStateHolder.value as PlaybackState?) == PlaybackState.PLAYING) 2131231276 else 2131231280
                )
                composer.c0(rememberedIcon)
            }
            val iconState = rememberedIcon as c0_2
            composer.q(false)
            val icon = iconState.l()
            val label = ParcelAndUiHelpers.resourceString(2131952331, composer)
            // ContentDescriptionSemantics bundles the label, the icon id and true.
            // PlayPauseControl receives it with a modifier passed through N_2.u with Dimens.large
            // and through g0_2.j with dimensions.controls.buttonSize.
            val item = ContentDescriptionSemantics(label, icon, true)
            val modifier = androidx.compose.ui.i_2.a
            composer.S(1664688455)
            val dimensionsLocal: T0_2 = LocalDimensions
            composer.k(dimensionsLocal)
            composer.q(false)
            val paddedModifier = N_2.u(modifier, Dimens.large, 0.0f, 2)
            composer.S(1664688455)
            val dimensions = composer.k(dimensionsLocal) as Dimensions
            composer.q(false)
            val sizedModifier = g0_2.j(paddedModifier, dimensions.controls.buttonSize)
            composer.S(-1207291760)
            val buttonChanged = composer.h(button)
            var rememberedClick = composer.I()
            if (buttonChanged || rememberedClick == empty) {
                // A PlayPauseAction over the button, tagged 1, is the click handler, cached on
                // composer.h(button).
                rememberedClick = PlayPauseAction(button, 1)
                composer.c0(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            composer.q(false)
            TvComposables.PlayPauseControl(item, sizedModifier, onClick, composer, 0, 0)
        }
        return Unit
    }

    /**
     * Renders a control button for a BaseIntervalFragment, using the fragment's iconRes and
     * descriptionRes, so the icon and label come from the fragment. The click is an IntervalAction
     * over that fragment, tagged 1, rebuilt when composer.h(fragment) returns true.
     */
    private fun renderMenuItem(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            val fragment = target as BaseIntervalFragment
            val icon = fragment.iconRes
            val description = ParcelAndUiHelpers.resourceString(fragment.descriptionRes, composer)
            composer.S(1856849378)
            val fragmentChanged = composer.h(fragment)
            var rememberedClick = composer.I()
            if (fragmentChanged || rememberedClick == androidx.compose.runtime.k.a) {
                rememberedClick = IntervalAction(fragment, 1)
                composer.c0(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            composer.q(false)
            UiHelpersLegacy.ControlButton(null, icon, description, 0L, 0.0f, onClick, composer, 0, 25)
        }
        return Unit
    }

    /**
     * Renders a control button tagged "TEST_TAG_START_OVER" whose click is a ButtonActionReference
     * to startOver() on the StartOverButton in target. The reference is cached on
     * composer.h(button) and cast to () -> Unit for the button.
     */
    private fun renderStartOverButton(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            composer.S(-251215815)
            val button = target as StartOverButton
            val buttonChanged = composer.h(button)
            var rememberedStartOver = composer.I()
            if (buttonChanged || rememberedStartOver == androidx.compose.runtime.k.a) {
                rememberedStartOver = ButtonActionReference(0, button, StartOverButton::class.java, "startOver", "startOver()V", 0, 5)
                composer.c0(rememberedStartOver)
            }
            val onStartOver = rememberedStartOver as KFunction<*>
            composer.q(false)
            val description = ParcelAndUiHelpers.resourceString(2131951845, composer)
            UiHelpersLegacy.ControlButton(
                app.accessibility.J_2.w(androidx.compose.ui.i_2.a, "TEST_TAG_START_OVER"), 2131231299, description, 0L, 0.0f,
                onStartOver as () -> Unit, composer, 6, 24
            )
        }
        return Unit
    }

    /**
     * Renders the subtitle and audio picker. A control button opens an options sheet that lists
     * subtitle options, while the audio options and the selected audio travel in the sheet's extra
     * content. Visibility lives in a boolean state created once with FALSE, opened by a
     * StateLambda tagged 12 and closed by one tagged 13.
     */
    private fun renderTextTrackButton(composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as o_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            composer.S(-1550122616)
            var rememberedVisible = composer.I()
            val empty = androidx.compose.runtime.k.a
            if (rememberedVisible == empty) {
                rememberedVisible = androidx.compose.runtime.d_2.K(java.lang.Boolean.FALSE, S_2.r)
                composer.c0(rememberedVisible)
            }
            val sheetVisible = rememberedVisible as Y_2
            composer.q(false)
            val button = target as TextTrackButton
            // offOption has the fixed id "off" and a label from a string resource. It is appended
            // after the subtitle tracks only when the track list is non-null.
            val offLabel = button.getString(2131952304)
            val offOption = Option("off", offLabel)
            val playerLazy = button.playerLazy
            val subtitlesState: Y_2 = ViewUtils.collectState((playerLazy.value as BasePlayerController).state.subtitleTracks, composer)
            val subtitles = subtitlesState.value as List<*>?
            val noOptions = emptyList<Option>()
            var audioOptions: List<Option>
            val subtitleOptions: List<Option>
            // With a null subtitle list, both option lists stay empty, so the sheet shows no
            // choices, not even off. For example, tracks with languages en, null and de, the last
            // one hearing impaired, give three options: en, then de with the hearing-impaired
            // wrapper, then off.
            if (subtitles != null) {
                val mapped = (subtitles as Iterable<Subtitle>).filter { it.language != null }.map { subtitle ->
                    val id = subtitle.id
                    val context = button.context
                    // Subtitle tracks with a null language are dropped before mapping, so they
                    // never appear as options. The label is the capitalised display name of that
                    // language code.
                    val language = subtitle.language!!
                    val displayName = Locale(language).displayName
                    var label = ComposeHelpersKt.capitalized(displayName)
                    // A hearing-impaired track gets its language label inserted into a format
                    // resource through context.getString. When the fragment has no context, the
                    // plain label is kept.
                    if (subtitle.isHearingImpaired) {
                        label = context?.getString(2131952106, label) ?: label
                    }
                    Option(id, label)
                }
                audioOptions = noOptions
                subtitleOptions = mapped + offOption
            } else {
                audioOptions = noOptions
                subtitleOptions = audioOptions
            }
            composer.S(-1550110886)
            var rememberedSelectedSubtitle = composer.I()
            if (rememberedSelectedSubtitle == empty) {
                // The selected subtitle is derived from subtitlesState through a StateLambda
                // tagged 10 and is created only on the first pass, since only the empty check
                // guards it. Its value is read below as a String or null.
                rememberedSelectedSubtitle = androidx.compose.runtime.d_2.D(StateLambda(10, subtitlesState))
                composer.c0(rememberedSelectedSubtitle)
            }
            val selectedSubtitle = rememberedSelectedSubtitle as S0_2
            composer.q(false)
            val audioState: Y_2 = ViewUtils.collectState((playerLazy.value as BasePlayerController).state.audioTracks, composer)
            val audioTracks = audioState.value as List<*>?
            if (audioTracks != null) {
                // Audio tracks without a language are dropped. Each remaining label is the
                // capitalised language name, then a comma and a space, then a channel label. For
                // example, a 6-channel de track gets the first channel label, and a 2-channel
                // track with another codec gets the second.
                audioOptions = (audioTracks as Iterable<Audio>).filter { it.language != null }.map { audio ->
                    val builder = StringBuilder()
                    val language = audio.language
                    val locale: Locale? = if (language == null) {
                        null
                    } else {
                        val lowerCase = language.lowercase(Locale.ROOT)
                        // The code is lower-cased with Locale.ROOT before the comparison, so
                        // "no-nob" and "NO-NOB" both map to Locale("no"). Every other code is
                        // passed to Locale unchanged.
                        if (lowerCase == "no-nob") {
                            Locale("no")
                        } else {
                            Locale(language)
                        }
                    }
                    val languageName = locale?.displayName?.let { ComposeHelpersKt.capitalized(it) } ?: "Ukjent"
                    val withLanguage = builder.append(languageName)
                    // requireContext() is used here, unlike the nullable context in the subtitle
                    // mapping. Building audio options while the fragment has no context throws
                    // IllegalStateException.
                    val context = button.requireContext()
                    // The first channel label is chosen when E9.f_2.j0 matches the codec against
                    // "ac-3" or when channelCount is above 2. Two or fewer channels with another
                    // codec get the second label, so a 3-channel track gets the first.
                    val channelsLabel = if (E9.f_2.j0(audio.codec, "ac-3")) {
                        context.getString(2131952443)
                    } else if (audio.channelCount > 2) {
                        context.getString(2131952443)
                    } else {
                        context.getString(2131952434)
                    }
                    val label = withLanguage.append(", " + channelsLabel).toString()
                    Option(audio.id, label)
                }
            }
            composer.S(-1550089177)
            var rememberedSelectedAudio = composer.I()
            if (rememberedSelectedAudio == empty) {
                // The selected audio is derived from audioState through a StateLambda tagged 11
                // and is created once, in the same way as the subtitle selection.
                rememberedSelectedAudio = androidx.compose.runtime.d_2.D(StateLambda(11, audioState))
                composer.c0(rememberedSelectedAudio)
            }
            val selectedAudio = rememberedSelectedAudio as S0_2
            composer.q(false)
            val buttonLabel = ParcelAndUiHelpers.resourceString(2131951839, composer)
            composer.S(-1550083436)
            var rememberedOpen = composer.I()
            if (rememberedOpen == empty) {
                rememberedOpen = StateLambda(12, sheetVisible)
                composer.c0(rememberedOpen)
            }
            val onOpen = rememberedOpen as () -> Unit
            composer.q(false)
            UiHelpersLegacy.ControlButton(null, 2131231300, buttonLabel, 0L, 0.0f, onOpen, composer, 196608, 25)
            val sheetTitle = ParcelAndUiHelpers.resourceString(2131952437, composer)
            val isVisible = sheetVisible.value as Boolean
            val selectedSubtitleId = selectedSubtitle.value as String?
            composer.S(-1550073108)
            val buttonChanged = composer.h(button)
            var rememberedSelect = composer.I()
            if (buttonChanged || rememberedSelect == empty) {
                // A TextTrackOptionHandler over the button, tagged 0, handles subtitle picks and
                // is cached on composer.h(button). The dismiss lambda in the next group captures
                // only sheetVisible and is created once.
                rememberedSelect = TextTrackOptionHandler(button, 0)
                composer.c0(rememberedSelect)
            }
            val onSelect = rememberedSelect as (Any?) -> Unit
            var rememberedDismiss = A0.l.i(-1550075404, composer, false)
            if (rememberedDismiss == empty) {
                rememberedDismiss = StateLambda(13, sheetVisible)
                composer.c0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as () -> Unit
            composer.q(false)
            // OptionsSheet gets the subtitle list and the selected subtitle id directly. The audio
            // options travel inside a ProviderContentLambda tagged 3, which also captures the
            // button, sheetVisible and selectedAudio.
            ComposeHelpersKt.OptionsSheet(
                null, onSelect, sheetTitle, subtitleOptions, selectedSubtitleId, isVisible, onDismiss,
                O.b_2.c(710493581, ProviderContentLambda(audioOptions, button, sheetVisible, selectedAudio, 3), composer),
                composer, 14155776
            )
        }
        return Unit
    }

    /**
     * Dispatches on variant. Branches 0 to 11 are written inline, 12 to 28 call the private render
     * methods, and every other value, negatives included, renders the video quality picker in the
     * else branch. Every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Unit {
        when (this.variant) {
            0 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // StartChoiceDialog variant. The dialog's own content function is invoked with
                    // a one-argument reference to dismiss(StartChoice), cached on
                    // composer.h(dialog), so the content receives the way to close the dialog with
                    // a choice.
                    val dialog = target as StartChoiceDialog
                    val content: O.a_2 = dialog.content
                    composer.S(-274583340)
                    val dialogChanged = composer.h(dialog)
                    var rememberedDismiss = composer.I()
                    if (dialogChanged || rememberedDismiss == androidx.compose.runtime.k.a) {
                        val reference = DispatchAdapter(
                            1, dialog, StartChoiceDialog::class.java, "dismiss",
                            "dismiss(Lno/midedex/ui/dialog/StartChoice;)V", 0, 5
                        )
                        composer.c0(reference)
                        rememberedDismiss = reference
                    }
                    val onDismiss = rememberedDismiss as KFunction<*>
                    composer.q(false)
                    content.invoke(onDismiss, composer, 0)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // SchedulePage variant. requestStatus and selectedDate are read from the view
                    // model, and a SchedulePageRefresher is passed to d_2.e with selectedDate.
                    // LoadingStateContainer gets a status supplier, a fetchSchedule retry and
                    // content built from a SchedulePageContent over the status and the page.
                    val page = target as SchedulePage
                    val status = page.viewModel.requestStatus.value as RequestStatus?
                    val selectedDate = page.viewModel.selectedDate.value as TimeValue?
                    composer.S(380775488)
                    val pageChanged = composer.h(page)
                    var rememberedRefresh = composer.I()
                    val empty = androidx.compose.runtime.k.a
                    if (pageChanged || rememberedRefresh == empty) {
                        // The SchedulePageRefresher captures the page and a null second argument.
                        // It is rebuilt only when composer.h(page) returns true, while
                        // selectedDate is the value handed to d_2.e with it.
                        rememberedRefresh = SchedulePageRefresher(page, null)
                        composer.c0(rememberedRefresh)
                    }
                    val refreshBlock = rememberedRefresh as (Any?, Any?) -> Any?
                    composer.q(false)
                    androidx.compose.runtime.d_2.e(composer, selectedDate, refreshBlock)
                    composer.S(380782836)
                    val statusChanged = composer.h(status)
                    var rememberedStatus = composer.I()
                    if (statusChanged || rememberedStatus == empty) {
                        // SupplierAdapter is built from the status value rather than from its
                        // holder, so it is rebuilt whenever composer.h(status) returns true.
                        rememberedStatus = SupplierAdapter(status, 4)
                        composer.c0(rememberedStatus)
                    }
                    val statusSupplier = rememberedStatus as () -> Any?
                    composer.q(false)
                    composer.S(380785977)
                    val fetchPage = target as SchedulePage
                    val fetchChanged = composer.h(fetchPage)
                    var rememberedFetch = composer.I()
                    if (fetchChanged || rememberedFetch == empty) {
                        // fetchSchedule() on the page is the retry given to LoadingStateContainer,
                        // cast from KFunction to () -> Unit.
                        val reference = ActionDispatcher(0, fetchPage, SchedulePage::class.java, "fetchSchedule", "fetchSchedule()V", 0, 3)
                        composer.c0(reference)
                        rememberedFetch = reference
                    }
                    val fetchSchedule = rememberedFetch as KFunction<*>
                    composer.q(false)
                    ComposeHelpersKt.LoadingStateContainer(
                        statusSupplier, fetchSchedule as () -> Unit,
                        UiHelpers.withInsets(composer, androidx.compose.ui.i_2.a), null,
                        O.b_2.c(-1720134775, SchedulePageContent(status, page), composer), composer, 24576
                    )
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // RequestStatusFragment PIN entry. While pinSettings is null, only s_2.l is
                    // rendered. Otherwise it keeps the typed PIN in a String state that starts
                    // empty and keeps a PinScreen state chosen from needsNewPin(). It also passes
                    // a PinStatusTextUpdater to d_2.e with the screen, then shows a dialog on
                    // tablets or a sheet on phones.
                    val fragment = target as RequestStatusFragment
                    val pinSettingsState = ViewUtils.collectState(fragment.viewModel.pinSettings, composer)
                    composer.S(-1641307181)
                    if ((pinSettingsState.value as PinSettings?) == null) {
                        com.google.common.util.concurrent.s_2.l(null, composer, 0)
                        composer.q(false)
                    } else {
                        var rememberedInput = A0.l.i(-1641302374, composer, false)
                        val empty = androidx.compose.runtime.k.a
                        val policy = S_2.r
                        var message = ""
                        if (rememberedInput == empty) {
                            rememberedInput = androidx.compose.runtime.d_2.K("", policy)
                            composer.c0(rememberedInput)
                        }
                        val pinInput = rememberedInput as Y_2
                        composer.q(false)
                        val pinSettings = pinSettingsState.value as PinSettings?
                        composer.S(-1641300437)
                        val settingsChanged = composer.f(pinSettings)
                        var rememberedScreen = composer.I()
                        if (settingsChanged || rememberedScreen == empty) {
                            // The screen is NewPin when the view model's needsNewPin() returns
                            // true and Access otherwise. It is chosen again when
                            // composer.f(pinSettings) returns true, so new PIN settings replace
                            // the screen state object.
                            rememberedScreen = androidx.compose.runtime.d_2.K(
                                if (fragment.viewModel.needsNewPin()) PinScreen.NewPin else PinScreen.Access, policy
                            )
                            composer.c0(rememberedScreen)
                        }
                        val screenState = rememberedScreen as Y_2
                        composer.q(false)
                        val screen = screenState.value as PinScreen?
                        composer.S(-1641293066)
                        val effectChanged = composer.f(screenState) or composer.h(fragment)
                        var rememberedEffect = composer.I()
                        if (effectChanged || rememberedEffect == empty) {
                            // The PinStatusTextUpdater captures the fragment and the screen state
                            // holder. It is passed to d_2.e with the current screen as its key.
                            rememberedEffect = PinStatusTextUpdater(fragment, screenState, null)
                            composer.c0(rememberedEffect)
                        }
                        val effectBlock = rememberedEffect as (Any?, Any?) -> Any?
                        composer.q(false)
                        androidx.compose.runtime.d_2.e(composer, screen, effectBlock)
                        composer.S(-1641265697)
                        val pinChanged = composer.f(screenState) or composer.h(fragment)
                        var rememberedPin = composer.I()
                        if (pinChanged || rememberedPin == empty) {
                            // onPinEntered is a ScreenActions tagged 3 that captures the fragment,
                            // the screen state and the PIN input state. It is rebuilt when the
                            // screen state object or the fragment changes.
                            rememberedPin = ScreenActions(fragment, screenState, pinInput, 3)
                            composer.c0(rememberedPin)
                        }
                        val onPinEntered = rememberedPin as (Any?) -> Unit
                        composer.q(false)
                        val isTablet = ComposeUtils.isTablet(composer)
                        val texts = fragment.texts
                        // On tablets the dialog always gets a String message, because a null text
                        // leaves message at its initial value. The phone sheet in the else branch
                        // receives the nullable text as it is.
                        if (isTablet) {
                            composer.S(661516521)
                            val title = texts.title.value as String?
                            val messageValue = texts.message.value as String?
                            if (messageValue != null) {
                                message = messageValue
                            }
                            composer.S(-1641222460)
                            val dismissFragment = target as RequestStatusFragment
                            val dismissChanged = composer.h(dismissFragment)
                            var rememberedDismiss = composer.I()
                            if (dismissChanged || rememberedDismiss == empty) {
                                // The tablet and phone paths build separate dismiss references,
                                // tagged 4 and 5, in groups with different keys, so changing the
                                // device type never reuses the other path's instance.
                                rememberedDismiss = ActionDispatcher(0, dismissFragment, RequestStatusFragment::class.java, "dismiss", "dismiss()V", 0, 4)
                                composer.c0(rememberedDismiss)
                            }
                            val onDismiss = rememberedDismiss as KFunction<*>
                            composer.q(false)
                            UiHelpersPlayer.PinEntryDialog(title, message, 0, onDismiss as () -> Unit, onPinEntered, composer, 384)
                            composer.q(false)
                        } else {
                            composer.S(661804728)
                            val title = texts.title.value as String?
                            val messageValue = texts.message.value as String?
                            composer.S(-1641213372)
                            val dismissFragment = target as RequestStatusFragment
                            val dismissChanged = composer.h(dismissFragment)
                            var rememberedDismiss = composer.I()
                            if (dismissChanged || rememberedDismiss == empty) {
                                rememberedDismiss = ActionDispatcher(0, dismissFragment, RequestStatusFragment::class.java, "dismiss", "dismiss()V", 0, 5)
                                composer.c0(rememberedDismiss)
                            }
                            val onDismiss = rememberedDismiss as KFunction<*>
                            composer.q(false)
                            NotificationUiUtils.PinSheet(null, title, messageValue, onPinEntered, onDismiss as () -> Unit, composer, 0)
                            composer.q(false)
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val isTablet = ComposeUtils.isTablet(composer)
                    val empty = androidx.compose.runtime.k.a
                    // PurchasePinFragment PIN entry. It uses the same tablet-dialog and
                    // phone-sheet split as variant 2, but keeps no PIN state of its own: the PIN
                    // goes to onPin(String) on the fragment through a DispatchAdapter.
                    val fragment = target as PurchasePinFragment
                    if (isTablet) {
                        composer.S(1444185188)
                        val title = fragment.title
                        // On tablets a null message is replaced with an empty string before it
                        // reaches PinEntryDialog. On phones the sheet receives the nullable
                        // message.
                        var message = fragment.texts.message.value as String?
                        if (message == null) {
                            message = ""
                        }
                        composer.S(-923238828)
                        val dismissFragment = target as PurchasePinFragment
                        val dismissChanged = composer.h(dismissFragment)
                        var rememberedDismiss = composer.I()
                        if (dismissChanged || rememberedDismiss == empty) {
                            rememberedDismiss = ActionDispatcher(0, dismissFragment, PurchasePinFragment::class.java, "dismiss", "dismiss()V", 0, 6)
                            composer.c0(rememberedDismiss)
                        }
                        val dismissReference = rememberedDismiss as KFunction<*>
                        composer.q(false)
                        val onDismiss = dismissReference as () -> Unit
                        composer.S(-923237454)
                        val pinFragment = target as PurchasePinFragment
                        val pinChanged = composer.h(pinFragment)
                        var rememberedPin = composer.I()
                        if (pinChanged || rememberedPin == empty) {
                            rememberedPin = DispatchAdapter(1, pinFragment, PurchasePinFragment::class.java, "onPin", "onPin(Ljava/lang/String;)V", 0, 18)
                            composer.c0(rememberedPin)
                        }
                        val onPin = rememberedPin as KFunction<*>
                        composer.q(false)
                        UiHelpersPlayer.PinEntryDialog(title, message, 0, onDismiss, onPin as (Any?) -> Unit, composer, 384)
                        composer.q(false)
                    } else {
                        // The phone path creates the pin reference before the dismiss reference,
                        // the reverse of the tablet order. Each reference sits in its own group
                        // with its own key and tag.
                        composer.S(1444462483)
                        val title = fragment.title
                        val message = fragment.texts.message.value as String?
                        composer.S(-923231278)
                        val pinFragment = target as PurchasePinFragment
                        val pinChanged = composer.h(pinFragment)
                        var rememberedPin = composer.I()
                        if (pinChanged || rememberedPin == empty) {
                            rememberedPin = DispatchAdapter(1, pinFragment, PurchasePinFragment::class.java, "onPin", "onPin(Ljava/lang/String;)V", 0, 19)
                            composer.c0(rememberedPin)
                        }
                        val pinReference = rememberedPin as KFunction<*>
                        composer.q(false)
                        val onPin = pinReference as (Any?) -> Unit
                        composer.S(-923230028)
                        val dismissFragment = target as PurchasePinFragment
                        val dismissChanged = composer.h(dismissFragment)
                        var rememberedDismiss = composer.I()
                        if (dismissChanged || rememberedDismiss == empty) {
                            rememberedDismiss = ActionDispatcher(0, dismissFragment, PurchasePinFragment::class.java, "dismiss", "dismiss()V", 0, 7)
                            composer.c0(rememberedDismiss)
                        }
                        val onDismiss = rememberedDismiss as KFunction<*>
                        composer.q(false)
                        NotificationUiUtils.PinSheet(null, title, message, onPin, onDismiss as () -> Unit, composer, 0)
                        composer.q(false)
                    }
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val label = ParcelAndUiHelpers.resourceString(2131952044, composer)
                    val icon: Int? = 2131231285
                    composer.S(-1358588081)
                    // target here is a one-argument function. A WatchPromptCallback tagged 7 wraps
                    // it into the button's click and is rebuilt when composer.f(callback) returns
                    // true. The label and the icon come from fixed resources.
                    val callback = target as (Any?) -> Any?
                    val callbackChanged = composer.f(callback)
                    var rememberedClick = composer.I()
                    if (callbackChanged || rememberedClick == androidx.compose.runtime.k.a) {
                        rememberedClick = WatchPromptCallback(7, callback)
                        composer.c0(rememberedClick)
                    }
                    val onClick = rememberedClick as () -> Unit
                    composer.q(false)
                    NotificationUiUtils.ActionButton(label, null, icon, null, null, null, onClick, composer, 0, 58)
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // LoggedOutPage variant. Analytics events go to AnalyticsTracker.track through
                    // a DispatchAdapter keyed on the tracker, and other actions go to an
                    // ActionHandler over the page, tagged 13. The page's origin is passed through
                    // unchanged.
                    val page = target as LoggedOutPage
                    val tracker = (page.analyticsLazy as Lazy<*>).value as AnalyticsTracker
                    composer.S(-482426864)
                    val trackerChanged = composer.h(tracker)
                    var rememberedTrack = composer.I()
                    val empty = androidx.compose.runtime.k.a
                    if (trackerChanged || rememberedTrack == empty) {
                        val reference = DispatchAdapter(
                            1, tracker, AnalyticsTracker::class.java, "track",
                            "track(Lno/midedex/analytics/AnalyticsEvent;)V", 0, 21
                        )
                        composer.c0(reference)
                        rememberedTrack = reference
                    }
                    val trackReference = rememberedTrack as KFunction<*>
                    composer.q(false)
                    val onTrack = trackReference as (Any?) -> Unit
                    composer.S(-482424558)
                    val pageChanged = composer.h(page)
                    var rememberedAction = composer.I()
                    if (pageChanged || rememberedAction == empty) {
                        rememberedAction = ActionHandler(page, 13)
                        composer.c0(rememberedAction)
                    }
                    val onAction = rememberedAction as (Any?) -> Unit
                    composer.q(false)
                    ViewUtils.LoggedOutScreen(onTrack, page.origin, onAction, composer, 0)
                }
                return Unit
            }
            6 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val page = target as ParentSettingsPage
                    val preferences: PreferenceStorage = (page.preferencesLazy as Lazy<*>).value as PreferenceStorageDatabase
                    // The age limit comes from the parentalAgeLimit preference, with -1 both as
                    // the storage default and as the second argument of d_2.u, so with no stored
                    // limit the screen receives -1. A stored 12 reaches ParentSettingsScreen as 12
                    // after the Number-to-Int conversion.
                    val ageLimitState = androidx.compose.runtime.d_2.u(
                        preferences.get(SettingsKeys.parentalAgeLimit, -1), -1, null, composer, 48, 2
                    )
                    composer.S(-456345732)
                    val backPage = target as ParentSettingsPage
                    val backChanged = composer.h(backPage)
                    var rememberedBack = composer.I()
                    val empty = androidx.compose.runtime.k.a
                    if (backChanged || rememberedBack == empty) {
                        rememberedBack = ActionDispatcher(0, backPage, ParentSettingsPage::class.java, "onBack", "onBack()V", 0, 11)
                        composer.c0(rememberedBack)
                    }
                    val backReference = rememberedBack as KFunction<*>
                    composer.q(false)
                    val onBack = backReference as () -> Unit
                    val ageLimit = (ageLimitState.value as Number).toInt()
                    composer.S(-456345050)
                    val selectChanged = composer.h(page) or composer.h(context)
                    var rememberedSelect = composer.I()
                    if (selectChanged || rememberedSelect == empty) {
                        // Selections go to a ContextAction tagged 12 that captures the page and
                        // the Context read from the composition local. It is rebuilt when either
                        // composer.h check returns true.
                        rememberedSelect = ContextAction(page, 12, context)
                        composer.c0(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as (Any?) -> Unit
                    composer.q(false)
                    ParcelAndUiHelpers.ParentSettingsScreen(onBack, ageLimit, onSelect, composer, 0)
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // PinSettingsPage variant. It collects the PinViewModel's pinSettings and uses
                    // the value only as the key for turning needsNewPin() into a boolean state.
                    // That flag is passed with three callbacks: back,
                    // ViewUtils.showChangePinDialog bound to the page, and resetPin().
                    val page = target as PinSettingsPage
                    val pinSettings = ViewUtils.collectState(
                        ((page.viewModelLazy as Lazy<*>).value as PinViewModel).pinSettings, composer
                    ).value as PinSettings?
                    composer.S(-777138973)
                    val settingsChanged = composer.f(pinSettings)
                    var rememberedNeedsPin = composer.I()
                    val empty = androidx.compose.runtime.k.a
                    if (settingsChanged || rememberedNeedsPin == empty) {
                        // needsNewPin() is asked of the view model rather than derived from the
                        // collected settings. It is asked only when composer.f(pinSettings)
                        // returns true or nothing is stored.
                        rememberedNeedsPin = androidx.compose.runtime.d_2.K(
                            ((page.viewModelLazy as Lazy<*>).value as PinViewModel).needsNewPin(), S_2.r
                        )
                        composer.c0(rememberedNeedsPin)
                    }
                    val needsNewPinState: S0_2 = rememberedNeedsPin as Y_2
                    composer.q(false)
                    val needsNewPin = needsNewPinState.value as Boolean
                    composer.S(-777133397)
                    val backPage = target as PinSettingsPage
                    val backChanged = composer.h(backPage)
                    var rememberedBack = composer.I()
                    if (backChanged || rememberedBack == empty) {
                        val reference = ActionDispatcher(0, backPage, PinSettingsPage::class.java, "onBack", "onBack()V", 0, 12)
                        composer.c0(reference)
                        rememberedBack = reference
                    }
                    val backReference = rememberedBack as KFunction<*>
                    composer.q(false)
                    val onBack = backReference as () -> Unit
                    composer.S(-777132328)
                    val changePinPage = target as PinSettingsPage
                    val changePinChanged = composer.h(changePinPage)
                    var rememberedChangePin = composer.I()
                    if (changePinChanged || rememberedChangePin == empty) {
                        val reference = ActionDispatcher(
                            0, changePinPage, ViewUtils::class.java, "showChangePinDialog",
                            "showChangePinDialog(Landroidx/fragment/app/Fragment;)V", 1, 13
                        )
                        composer.c0(reference)
                        rememberedChangePin = reference
                    }
                    val changePinReference = rememberedChangePin as KFunction<*>
                    composer.q(false)
                    val onChangePin = changePinReference as () -> Unit
                    composer.S(-777130899)
                    val resetPage = target as PinSettingsPage
                    val resetChanged = composer.h(resetPage)
                    var rememberedReset = composer.I()
                    if (resetChanged || rememberedReset == empty) {
                        val reference = ActionDispatcher(0, resetPage, PinSettingsPage::class.java, "resetPin", "resetPin()V", 0, 14)
                        composer.c0(reference)
                        rememberedReset = reference
                    }
                    val resetReference = rememberedReset as KFunction<*>
                    composer.q(false)
                    AppUtils.PinSettingsScreen(needsNewPin, onBack, onChangePin, resetReference as () -> Unit, composer, 0)
                }
                return Unit
            }
            8 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // SettingsPage variant. A boolean dialog state starting at FALSE is split with
                    // c() into the visible flag and with a() into its setter. Logout, a context
                    // action, the recommendations toggle and three navigation references are then
                    // wired and passed to SettingsScreen, with backStackName, the authenticated
                    // flag and DeviceChecks.isSupported(context).
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    composer.S(-638733088)
                    var rememberedDialog = composer.I()
                    val empty = androidx.compose.runtime.k.a
                    if (rememberedDialog == empty) {
                        rememberedDialog = androidx.compose.runtime.d_2.K(java.lang.Boolean.FALSE, S_2.r)
                        composer.c0(rememberedDialog)
                    }
                    val dialogState = rememberedDialog as Y_2
                    composer.q(false)
                    val dialogVisible = dialogState.c() as Boolean
                    // setDialogVisible takes part in the logout action's rebuild check through
                    // composer.f, so a new setter instance gives a new logout action.
                    val setDialogVisible = dialogState.a() as (Any?) -> Unit
                    composer.S(-638730413)
                    val setterChanged = composer.f(setDialogVisible)
                    val page = target as SettingsPage
                    val logoutChanged = setterChanged or composer.h(page) or composer.h(context)
                    var rememberedLogout = composer.I()
                    if (logoutChanged || rememberedLogout == empty) {
                        // The logout action is a StateToggleAction tagged 3 that captures the
                        // dialog setter, the page and the context. It is rebuilt when any of the
                        // three checks returns true.
                        rememberedLogout = StateToggleAction(setDialogVisible, page, context, 3)
                        composer.c0(rememberedLogout)
                    }
                    val onLogout = rememberedLogout as () -> Unit
                    composer.q(false)
                    composer.S(-638720920)
                    val contextActionChanged = composer.h(page) or composer.h(context)
                    var rememberedContextAction = composer.I()
                    if (contextActionChanged || rememberedContextAction == empty) {
                        // A SyleLiaPageAction tagged 18 captures the page and the context. Tag 19
                        // is used below for the recommendations toggle, so one class backs both
                        // actions.
                        rememberedContextAction = SyleLiaPageAction(page, 18, context)
                        composer.c0(rememberedContextAction)
                    }
                    val onContextAction = rememberedContextAction as () -> Unit
                    composer.q(false)
                    val preferences: PreferenceStorage = (page.preferencesLazy as Lazy<*>).value as PreferenceStorageDatabase
                    // The recommendations preference defaults to TRUE in storage, while FALSE is
                    // given as the second argument to d_2.u. The toggle below captures the state
                    // holder itself, not the Boolean read on this pass.
                    val recommendationsState = androidx.compose.runtime.d_2.u(
                        preferences.get(SettingsKeys.recommendationsEnabled, java.lang.Boolean.TRUE),
                        java.lang.Boolean.FALSE, null, composer, 48, 2
                    )
                    val supported = DeviceChecks.isSupported(context)
                    val arguments = page.arguments
                    // backStackName is null when the page has no arguments or when they hold no
                    // "BACK_STACK_NAME" entry.
                    val backStackName = arguments?.getString("BACK_STACK_NAME")
                    // Authentication is read once per pass by calling isAuthenticated() on the
                    // MobileAuthenticator behind authenticatorLazy, without going through a state
                    // holder.
                    val authenticated = ((page.authenticatorLazy as Lazy<*>).value as MobileAuthenticator).isAuthenticated()
                    composer.S(-638699344)
                    val backPage = target as SettingsPage
                    val backChanged = composer.h(backPage)
                    var rememberedBack = composer.I()
                    if (backChanged || rememberedBack == empty) {
                        // Back, parent settings and PIN settings are ActionDispatcher references,
                        // tagged 15, 16 and 17, to methods on the same SettingsPage. Each is
                        // cached on composer.h of that page.
                        rememberedBack = ActionDispatcher(0, backPage, SettingsPage::class.java, "onBackArrowClick", "onBackArrowClick()V", 0, 15)
                        composer.c0(rememberedBack)
                    }
                    val backReference = rememberedBack as KFunction<*>
                    composer.q(false)
                    val onBack = backReference as () -> Unit
                    composer.S(-638696142)
                    val parentPage = target as SettingsPage
                    val parentChanged = composer.h(parentPage)
                    var rememberedParent = composer.I()
                    if (parentChanged || rememberedParent == empty) {
                        rememberedParent = ActionDispatcher(0, parentPage, SettingsPage::class.java, "openParentSettings", "openParentSettings()V", 0, 16)
                        composer.c0(rememberedParent)
                    }
                    val parentReference = rememberedParent as KFunction<*>
                    composer.q(false)
                    val onParentSettings = parentReference as () -> Unit
                    composer.S(-638694481)
                    val pinPage = target as SettingsPage
                    val pinChanged = composer.h(pinPage)
                    var rememberedPin = composer.I()
                    if (pinChanged || rememberedPin == empty) {
                        rememberedPin = ActionDispatcher(0, pinPage, SettingsPage::class.java, "openPinSettings", "openPinSettings()V", 0, 17)
                        composer.c0(rememberedPin)
                    }
                    val pinReference = rememberedPin as KFunction<*>
                    composer.q(false)
                    val onPinSettings = pinReference as () -> Unit
                    val recommendationsEnabled = recommendationsState.value as Boolean
                    composer.S(-638689606)
                    val toggleChanged = composer.h(page) or composer.f(recommendationsState)
                    var rememberedToggle = composer.I()
                    if (toggleChanged || rememberedToggle == empty) {
                        rememberedToggle = SyleLiaPageAction(page, 19, recommendationsState)
                        composer.c0(rememberedToggle)
                    }
                    val onToggle = rememberedToggle as () -> Unit
                    composer.q(false)
                    UiHelpers.SettingsScreen(
                        backStackName, authenticated, onBack, onLogout, onParentSettings, onPinSettings,
                        onContextAction, recommendationsEnabled, onToggle, supported, dialogVisible, composer, 0, 0
                    )
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val page = target as VideoSettingsPage
                    // VideoSettingsPage variant. Four boolean preferences become states: picture
                    // in picture, autoplay, limited mobile data and previews. Each is paired with
                    // a PreferenceToggleAction tagged 0 to 3 over the page and its state.
                    // Picture-in-picture availability comes from PackageManager.hasSystemFeature
                    // with the platform's feature name.
                    val videoPreferences: PreferenceStorage = VideoSettingsPage.preferences(page)
                    val pipKey = SettingsKeys.pipEnabled
                    val falseValue = java.lang.Boolean.FALSE
                    val pipState: Y_2 = androidx.compose.runtime.d_2.u(videoPreferences.get(pipKey, falseValue), falseValue, null, composer, 48, 2)
                    val hasSystemFeature = context.packageManager.hasSystemFeature("android.software.picture_in_picture")
                    val preferencesLazy = page.preferencesLazy
                    val autoplayPreferences: PreferenceStorage = (preferencesLazy as Lazy<*>).value as PreferenceStorageDatabase
                    val autoplayKey = SettingsKeys.autoplayEnabled
                    val trueValue = java.lang.Boolean.TRUE
                    // The storage defaults and second arguments differ by key: pip FALSE and
                    // FALSE, autoplay TRUE and FALSE, mobile data FALSE and FALSE, previews TRUE
                    // and TRUE. The pip state reads from VideoSettingsPage.preferences(page),
                    // while the other three read from preferencesLazy.
                    val autoplayState: Y_2 = androidx.compose.runtime.d_2.u(autoplayPreferences.get(autoplayKey, trueValue), falseValue, null, composer, 48, 2)
                    // The same preferencesLazy is read separately for autoplay, data and previews.
                    // A Kotlin Lazy returns one value, so all three casts yield the same
                    // PreferenceStorageDatabase.
                    val dataPreferences: PreferenceStorage = (preferencesLazy as Lazy<*>).value as PreferenceStorageDatabase
                    val dataState: Y_2 = androidx.compose.runtime.d_2.u(
                        dataPreferences.get(SettingsKeys.mobileDataLimited, falseValue), falseValue, null, composer, 48, 2
                    )
                    val previewPreferences: PreferenceStorage = (preferencesLazy as Lazy<*>).value as PreferenceStorageDatabase
                    val previewState: Y_2 = androidx.compose.runtime.d_2.u(
                        previewPreferences.get(SettingsKeys.previewsEnabled, trueValue), trueValue, null, composer, 48, 2
                    )
                    val arguments = page.arguments
                    val backStackName = arguments?.getString("BACK_STACK_NAME")
                    composer.S(-331616465)
                    val backPage = target as VideoSettingsPage
                    val backChanged = composer.h(backPage)
                    var rememberedBack = composer.I()
                    val empty = androidx.compose.runtime.k.a
                    if (backChanged || rememberedBack == empty) {
                        rememberedBack = ActionDispatcher(0, backPage, VideoSettingsPage::class.java, "onBackArrowClick", "onBackArrowClick()V", 0, 18)
                        composer.c0(rememberedBack)
                    }
                    val backReference = rememberedBack as KFunction<*>
                    composer.q(false)
                    val autoplayEnabled = autoplayState.value as Boolean
                    val pipEnabled = pipState.value as Boolean
                    val mobileDataLimited = dataState.value as Boolean
                    val previewsEnabled = previewState.value as Boolean
                    val onBack = backReference as () -> Unit
                    composer.S(-331608752)
                    // Each toggle is rebuilt when composer.h(page) or composer.f on its own state
                    // returns true, so replacing one preference state does not rebuild the other
                    // three toggles.
                    val pipChanged = composer.h(page) or composer.f(pipState)
                    var rememberedPip = composer.I()
                    if (pipChanged || rememberedPip == empty) {
                        rememberedPip = PreferenceToggleAction(page, pipState, 0)
                        composer.c0(rememberedPip)
                    }
                    val onPipToggle = rememberedPip as () -> Unit
                    composer.q(false)
                    composer.S(-331612614)
                    val autoplayChanged = composer.h(page) or composer.f(autoplayState)
                    var rememberedAutoplay = composer.I()
                    if (autoplayChanged || rememberedAutoplay == empty) {
                        rememberedAutoplay = PreferenceToggleAction(page, autoplayState, 1)
                        composer.c0(rememberedAutoplay)
                    }
                    val onAutoplayToggle = rememberedAutoplay as () -> Unit
                    composer.q(false)
                    composer.S(-331604863)
                    val dataChanged = composer.h(page) or composer.f(dataState)
                    var rememberedData = composer.I()
                    if (dataChanged || rememberedData == empty) {
                        rememberedData = PreferenceToggleAction(page, dataState, 2)
                        composer.c0(rememberedData)
                    }
                    val onDataToggle = rememberedData as () -> Unit
                    composer.q(false)
                    composer.S(-331600197)
                    val previewChanged = composer.h(page) or composer.f(previewState)
                    var rememberedPreview = composer.I()
                    if (previewChanged || rememberedPreview == empty) {
                        rememberedPreview = PreferenceToggleAction(page, previewState, 3)
                        composer.c0(rememberedPreview)
                    }
                    val onPreviewToggle = rememberedPreview as () -> Unit
                    composer.q(false)
                    ScreenHelpers.VideoSettingsScreen(
                        backStackName, onBack, hasSystemFeature, pipEnabled, onPipToggle, autoplayEnabled,
                        onAutoplayToggle, mobileDataLimited, onDataToggle, previewsEnabled, onPreviewToggle,
                        composer, 0, 0
                    )
                }
                return Unit
            }
            10 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // AppMenu variant. selectedTab.l() supplies the selected index, and navigation
                    // goes to AppMenu.navigate(BottomNavItem) through a DispatchAdapter cached on
                    // composer.h(menu). The menu is tagged "TEST_TAG_APP_MENU".
                    val selectedIndex = (target as AppMenu).selectedTab.l()
                    composer.S(-1389239374)
                    val menu = target as AppMenu
                    val menuChanged = composer.h(menu)
                    var rememberedNavigate = composer.I()
                    if (menuChanged || rememberedNavigate == androidx.compose.runtime.k.a) {
                        val reference = DispatchAdapter(
                            1, menu, AppMenu::class.java, "navigate",
                            "navigate(Lno/midedex/app/appmenu/BottomNavItem;)V", 0, 23
                        )
                        composer.c0(reference)
                        rememberedNavigate = reference
                    }
                    val onNavigate = rememberedNavigate as KFunction<*>
                    composer.q(false)
                    TvComposables.BottomMenu(
                        selectedIndex, onNavigate as (Any?) -> Unit,
                        app.accessibility.J_2.w(androidx.compose.ui.i_2.a, "TEST_TAG_APP_MENU"), composer, 384
                    )
                }
                return Unit
            }
            11 -> {
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // IconItem variant. The item's iconRes and labelRes are resolved to a painter
                    // and a string and handed to r0_2.a. No callback or state is involved.
                    val item = target as IconItem
                    r0_2.a(
                        ScreenComponents.resourcePainter(item.iconRes, composer),
                        ParcelAndUiHelpers.resourceString(item.labelRes, composer), null, 0L, composer, 0, 12
                    )
                }
                return Unit
            }
            // Variants 12 to 28 pass the same two arguments to the private methods above and
            // return their Unit. Each of those methods repeats the skip test on its own.
            12 -> return renderMiniController(composerArg, changedArg)
            13 -> return renderExpandIcon(composerArg, changedArg)
            14 -> return renderAuthenticatedHopDialog(composerArg, changedArg)
            15 -> return renderHopDialog(composerArg, changedArg)
            16 -> return renderServiceTitle(composerArg, changedArg)
            17 -> return renderEpgPage(composerArg, changedArg)
            18 -> return renderGridPage(composerArg, changedArg)
            19 -> return renderLandscapeChannelList(composerArg, changedArg)
            20 -> return renderPortraitChannelList(composerArg, changedArg)
            21 -> return renderAssetInfo(composerArg, changedArg)
            22 -> return renderBackButton(composerArg, changedArg)
            23 -> return renderCurrentlyPlaying(composerArg, changedArg)
            24 -> return renderFullscreenButton(composerArg, changedArg)
            25 -> return renderPlayPauseButton(composerArg, changedArg)
            26 -> return renderMenuItem(composerArg, changedArg)
            27 -> return renderStartOverButton(composerArg, changedArg)
            28 -> return renderTextTrackButton(composerArg, changedArg)
            else -> {
                // Video quality picker for a VideoTrackButton, reached by any variant outside 0 to
                // 28. It follows the same shape as the text track picker: a visibility state
                // starting at FALSE, a control button that opens an options sheet, and a list of
                // options that starts with auto.
                val composer = composerArg as o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    composer.S(-769916636)
                    var rememberedVisible = composer.I()
                    val empty = androidx.compose.runtime.k.a
                    if (rememberedVisible == empty) {
                        rememberedVisible = androidx.compose.runtime.d_2.K(java.lang.Boolean.FALSE, S_2.r)
                        composer.c0(rememberedVisible)
                    }
                    val sheetVisible = rememberedVisible as Y_2
                    composer.q(false)
                    val button = target as VideoTrackButton
                    val autoLabel = button.getString(2131951687)
                    // The auto option has id "-1". selectedId is the selected value converted with
                    // toInt and then toString, so a selected -1 matches auto and a selected 3
                    // matches a track whose id prints as "3".
                    val autoOption = Option("-1", autoLabel)
                    val tracksState: Y_2 = ViewUtils.collectState(
                        (button.playerLazy.value as BasePlayerController).state.videoTracks, composer
                    )
                    val tracks = tracksState.value as List<*>?
                    val trackOptions: Any
                    if (tracks != null) {
                        // Each track id is turned into a String with toString so it can match
                        // selectedId. Each label is built from the track's height and the size
                        // computed from its bitrate.
                        trackOptions = (tracks as Iterable<VideoTrack>).map { track ->
                            val id = track.id.toString()
                            val context = button.requireContext()
                            // Estimated data size shown next to each quality
                            val size = track.bitrate * 4.1909515857696533e-07 + 0.08
                            // size grows linearly with bitrate. For example, a bitrate of
                            // 5,000,000 gives about 2.0955 + 0.08 = 2.1755, and a bitrate of 0
                            // still gives 0.08.
                            val height = track.height
                            val label: String
                            // Heights fall into five bands checked from the top. 1080 and above
                            // and 720 to 1079 share the first format resource, with "+" and an
                            // empty marker; 540 to 719 and 360 to 539 share the second format in
                            // the same way. Anything lower uses the third format, which takes no
                            // marker. So 1440 gets "+", 900 the empty marker, and 240 the third
                            // format.
                            if (height >= 1080) {
                                label = context.getString(2131952470, "+", height, size)
                            } else if (height >= 720) {
                                label = context.getString(2131952470, "", height, size)
                            } else if (height >= 540) {
                                label = context.getString(2131952472, "+", height, size)
                            } else if (height >= 360) {
                                label = context.getString(2131952472, "", height, size)
                            } else {
                                label = context.getString(2131952471, height, size)
                            }
                            Option(id, label)
                        }
                    } else {
                        trackOptions = emptyList<Option>()
                    }
                    // options always starts with the auto option, so even a null track list gives
                    // a sheet with one entry.
                    val options = listOf(autoOption) + (trackOptions as Iterable<Option>)
                    composer.S(-769899631)
                    var rememberedSelected = composer.I()
                    if (rememberedSelected == empty) {
                        // The selected track is derived from tracksState through a StateLambda
                        // tagged 15 and is created once. Its value must be a Number, because it is
                        // converted with toInt below.
                        rememberedSelected = androidx.compose.runtime.d_2.D(StateLambda(15, tracksState))
                        composer.c0(rememberedSelected)
                    }
                    val selectedTrack = rememberedSelected as S0_2
                    composer.q(false)
                    val buttonLabel = ParcelAndUiHelpers.resourceString(2131951836, composer)
                    composer.S(-769892214)
                    var rememberedOpen = composer.I()
                    if (rememberedOpen == empty) {
                        rememberedOpen = StateLambda(16, sheetVisible)
                        composer.c0(rememberedOpen)
                    }
                    val onOpen = rememberedOpen as () -> Unit
                    composer.q(false)
                    UiHelpersLegacy.ControlButton(null, 2131231289, buttonLabel, 0L, 0.0f, onOpen, composer, 196608, 25)
                    val sheetTitle = ParcelAndUiHelpers.resourceString(2131952475, composer)
                    val isVisible = sheetVisible.value as Boolean
                    val selectedId = (selectedTrack.value as Number).toInt().toString()
                    composer.S(-769881572)
                    val buttonChanged = composer.h(button)
                    var rememberedSelect = composer.I()
                    if (buttonChanged || rememberedSelect == empty) {
                        // An ActionHandler over the button, tagged 26, receives the picked option
                        // and is cached on composer.h(button). The dismiss lambda, tagged 17,
                        // captures only sheetVisible and is created once.
                        rememberedSelect = ActionHandler(button, 26)
                        composer.c0(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as (Any?) -> Unit
                    var rememberedDismiss = A0.l.i(-769883830, composer, false)
                    if (rememberedDismiss == empty) {
                        rememberedDismiss = StateLambda(17, sheetVisible)
                        composer.c0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.q(false)
                    // Unlike the text track sheet, this sheet's extra content is the fixed
                    // VideoTrackContent.content rather than a lambda built on each pass.
                    ComposeHelpersKt.OptionsSheet(
                        null, onSelect, sheetTitle, options, selectedId, isVisible, onDismiss,
                        VideoTrackContent.content, composer, 14155776
                    )
                }
                return Unit
            }
        }
    }
}
