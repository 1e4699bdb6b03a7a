/*
 * Dispatches many unrelated callbacks through one function object: ActionHandler pairs a captured
 * target with an integer kind, and each invoke casts the target and the argument to the types that
 * kind expects, then performs one action. The layout loader in this package passes
 * ActionHandler(this, 0) to getList, so each page status it produces reaches the SwimlaneViewModel
 * through kind 0. Most kinds return Unit. Kind 14 returns an Offset, kind 24 returns empty
 * Preferences and kind 27 returns a pair of dates.
 */
package app.swimlane

import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.UriHandler
import androidx.core.os.bundleOf
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.epg3.NavigationAction
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.auth.AuthConnectionBuilder
import app.auth.AuthResult
import app.controls.ToggleController
import app.loading.LoadingViewModel
import app.logging.Logging
import app.meta.DefaultMetaFragment
import app.meta.ExtendedMetaFragment
import app.navigation.navigate
import app.player.DefaultMeta
import app.player.ExtendedMeta
import app.player.MetaContent
import player.PlayerViewModel
import app.player.VideoTrack
import app.result.ResultViewModel
import app.services.ExternalService
import app.state.StateViewModel
import app.status.StatusViewModel
import app.sylelia.SyleLiaViewModel
import app.time.TimeAmount
import app.time.addTime
import app.tracking.ActivationSource
import app.ui.TrackOption
import app.ui.showNoInternet
import app.views.hide
import app.views.show
import java.util.Date
import kotlin.math.min
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.api.models.customer.Viaplay
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.page.PageShallow
import no.midedex.api.models.supercoverpage.Season
import no.midedex.api.models.swimlane.coverPageLink
import no.midedex.api.updateOnChange
import no.midedex.app.MainApplication
import no.midedex.app.account.ActivateExternalServices
import no.midedex.app.account.LoggedInPage
import no.midedex.app.account.LoggedOutPage
import no.midedex.app.coverpage.external.ViaplayOnboardingDialog
import no.midedex.app.epgpage.EpgPage
import no.midedex.app.localplayer.controls.VideoTrackButton
import no.midedex.app.localplayer.meta.MetaWrapper
import no.midedex.utils.preferenceStorage.PreferenceStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * The kind given at construction decides which branch every call takes, and any kind outside 0 to
 * 28 goes to the meta-fragment branch at the end. The caller must give each kind a target and an
 * argument of the classes that branch casts to, because a mismatched class makes the cast throw
 * ClassCastException.
 */
class ActionHandler(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Generic casts such as RequestStatus<List<PageShallow>> can check only the outer class at run
     * time, so element types are not verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val status = argument as RequestStatus<List<PageShallow>>
                val viewModel = target as SwimlaneViewModel
                // updateOnChange combines the incoming status with the current pages value, and
                // the result is stored before the selection check below reads it.
                viewModel.pages.value = viewModel.pages.value.updateOnChange(status)
                // Select the first loaded page while no page is selected yet.
                if (viewModel.selectedPage.value == null) {
                    // If the stored status is not a Success, or its list is empty, the selection
                    // stays null and is tried again on the next status. A selection that already
                    // exists is never replaced here.
                    viewModel.selectedPage.value =
                        (viewModel.pages.value as? RequestStatus.Success<List<PageShallow>>)?.data?.firstOrNull()
                }
                Unit
            }
            1 -> {
                (target as AnalyticsManager).track(argument as AnalyticsEvent)
                Unit
            }
            2 -> {
                val season = argument as Season
                val viewModel = target as SyleLiaViewModel
                // The season is stored as selected before loadSeason runs, so observers see the
                // new selection while it loads. loadSeason gets null as its second argument.
                viewModel.selectedSeason.value = season
                viewModel.loadSeason(season, null)
                Unit
            }
            3 -> {
                val enabled = argument as Boolean
                val controller = target as ToggleController
                // true calls enable with the argument 3, and false calls disable.
                if (enabled) {
                    controller.enable(3)
                } else {
                    controller.disable()
                }
                Unit
            }
            4 -> {
                val properties = argument as FocusProperties
                // Focus is allowed in every input mode except touch. For example, keyboard input
                // makes the element focusable, while touch input does not.
                properties.canFocus = (target as InputModeManager).inputMode != InputMode.Touch
                Unit
            }
            5 -> {
                (target as UriHandler).openUri(argument as String)
                Unit
            }
            6 -> {
                (target as q8.a_2).e()
                Unit
            }
            7 -> {
                (target as StatusViewModel).liveStatus.l(argument as RequestStatus<*>)
                Unit
            }
            8 -> {
                val status = argument as RequestStatus<*>
                val viewModel = target as StateViewModel
                // The incoming status is combined with the current one through updateOnChange and
                // assigned back, whereas kind 9 replaces its status value directly.
                viewModel.status = viewModel.status.updateOnChange(status)
                Unit
            }
            9 -> {
                (target as ResultViewModel).status.value = argument as RequestStatus<*>
                Unit
            }
            10 -> {
                val koinApplication = argument as KoinApplication
                // The MainApplication is set as the Koin Android context, and then
                // MainApplication.modules are loaded into the same Koin application.
                koinApplication.androidContext(target as MainApplication)
                koinApplication.modules(MainApplication.modules)
                Unit
            }
            11 -> {
                val service = argument as ExternalService
                val page = target as ActivateExternalServices
                page.viewModel.activate(service)
                // The view model is asked to activate the service first, and then navigation to
                // the service's destination carries ActivationSource.MY_ACCOUNT under
                // activation_source.
                val arguments = bundleOf("activation_source" to ActivationSource.MY_ACCOUNT)
                page.navigate(service.destinationId, arguments)
                Unit
            }
            12 -> {
                val destination = argument as Int
                val page = target as LoggedInPage
                // When context is null, the bundle carries a null BACK_STACK_NAME.
                val backStackName = page.context?.getString(2131952420)
                page.navigate(destination, bundleOf("BACK_STACK_NAME" to backStackName))
                Unit
            }
            13 -> {
                val destination = argument as Int
                val page = target as LoggedOutPage
                // Works like kind 12 for the logged-out page, using its own string resource for
                // the back stack name.
                val backStackName = page.context?.getString(2131952288)
                page.navigate(destination, bundleOf("BACK_STACK_NAME" to backStackName))
                Unit
            }
            14 -> {
                val point = target as Pair<Float, Float>
                // The argument is ignored and the captured pair becomes an Offset, so (12f, 40f)
                // gives Offset(12f, 40f).
                Offset(point.first, point.second)
            }
            15 -> {
                val channel = argument as TVChannelShallow
                // The shallow channel is converted to a TVChannel and passed to the target
                // function, and the second parameter always gets null.
                val tvChannel: TVChannel = channel.toTVChannel()
                (target as (TVChannel, Any?) -> Any?).invoke(tvChannel, null)
                Unit
            }
            16 -> {
                val action = argument as NavigationAction
                // NavigationAction.Back is the only action with a branch here.
                when (action) {
                    NavigationAction.Back -> (target as W.p_2).a()
                }
                Unit
            }
            17 -> {
                val checked = argument as Boolean
                (target as (Boolean) -> Any?).invoke(checked)
                Unit
            }
            18 -> {
                // A null text leaves the target's current value untouched. Otherwise a new
                // AuthConnectionBuilder is built from the text with the argument 0.
                val text = argument as String?
                if (text != null) {
                    (target as net.openid.appauth.a_2).a = AuthConnectionBuilder(text, 0)
                }
                Unit
            }
            19 -> {
                (target as (AuthResult) -> Any?).invoke(argument as AuthResult)
                Unit
            }
            20 -> {
                (target as PlayerViewModel).liveStatus.l(argument as RequestStatus<*>)
                Unit
            }
            21 -> {
                val coordinates = argument as LayoutCoordinates
                (target as MutableIntState).intValue = coordinates.size.width
                Unit
            }
            22 -> {
                val status = argument as RequestStatus<StrimCustomerInfo>
                // Each status drives the onboarding dialog. Initial does nothing, Loading hides
                // the web view, Success decides between two paths, and NoInternet shows a retry
                // view.
                when (status) {
                    RequestStatus.Initial -> Unit
                    is RequestStatus.Success -> {
                        val dialog = target as ViaplayOnboardingDialog
                        val viaplay: Viaplay? = status.data.viaplay
                        // Only a Viaplay entry that is present and activated takes the first path.
                        // A missing or inactive entry reveals the content scroll instead.
                        if (viaplay != null && viaplay.activated) {
                            b5.g_2.r(dialog).o()
                        } else {
                            val binding = dialog.binding
                            // binding is nullable, so the scroll is shown only while the dialog
                            // holds a binding.
                            if (binding != null) {
                                binding.contentScroll.show()
                            }
                        }
                    }
                    is RequestStatus.Loading -> {
                        val dialog = target as ViaplayOnboardingDialog
                        val binding = dialog.binding
                        if (binding != null) {
                            binding.webView.hide()
                        }
                    }
                    is RequestStatus.Error -> {
                        (target as ViaplayOnboardingDialog).f0()
                    }
                    is RequestStatus.NoInternet -> {
                        val dialog = target as ViaplayOnboardingDialog
                        // showNoInternet gets a lambda that calls dialog.retry(), along with the
                        // argument 1.
                        dialog.showNoInternet({ dialog.retry() }, 1)
                    }
                }
                Unit
            }
            23 -> {
                val card = argument as Card
                val link = card.coverPageLink()
                var arguments: Bundle? = null
                // A card without a cover page link navigates with a null bundle. A card with a
                // link passes coverPageUrl and sets skipCoverPage to false.
                if (link != null) {
                    arguments = bundleOf("coverPageUrl" to link, "skipCoverPage" to false)
                }
                (target as EpgPage).navigate(2131361881, arguments)
                Unit
            }
            24 -> {
                // Handles a DataStore CorruptionException in a fixed order. The storage is reset
                // before any logging of the exception, then each suppressed exception is logged
                // separately, and last the exception itself is logged with the store name.
                val e = argument as CorruptionException
                val logger = Logging.logger
                val storage = target as PreferenceStorage
                logger.log("Failed to read data from datastore ${storage.store().name}.")
                storage.reset()
                if (e.suppressedExceptions.isNotEmpty()) {
                    logger.log("There were suppressed exceptions")
                    for (suppressed in e.suppressedExceptions) {
                        Logging.logger.log(suppressed)
                    }
                }
                Logging.logger.log(e, "Exception comes from: " + storage.store().name)
                // Empty Preferences are this branch's result, so the caller receives no keys in
                // place of the unreadable data.
                emptyPreferences()
            }
            25 -> {
                (target as LoadingViewModel).liveStatus.l(argument as RequestStatus<*>)
                Unit
            }
            26 -> {
                val option = argument as TrackOption
                val player = (target as VideoTrackButton).player
                // The option id is converted to Int and wrapped in a VideoTrack before the player
                // selects it.
                player.selectVideoTrack(VideoTrack(option.id.toInt()))
                Unit
            }
            27 -> {
                val slot = argument as Int
                // Each slot spans ten TimeAmount units, starting at slot times ten. For example,
                // slot 3 gives the range from addTime(date, 30) to addTime(date, 40), and one
                // slot's end equals the next slot's start.
                val start = TimeAmount(slot * 10)
                val date = target as Date
                val from = addTime(date, start)
                val to = addTime(date, TimeAmount((slot + 1) * 10))
                Pair(from, to)
            }
            28 -> {
                val scope = argument as DrawScope
                val painter = target as Painter
                // Draw the painter no larger than its intrinsic size.
                with(painter) {
                    // Each dimension is capped on its own, so a 48x48 painter in a 32x100 scope is
                    // drawn at 32x48.
                    scope.draw(
                        Size(
                            min(painter.intrinsicSize.width, scope.size.width),
                            min(painter.intrinsicSize.height, scope.size.height)
                        )
                    )
                }
                Unit
            }
            else -> {
                // A null meta, or a MetaContent that is neither DefaultMeta nor ExtendedMeta,
                // leaves the child fragments unchanged.
                val meta = argument as MetaContent?
                if (meta != null) {
                    val fragmentClass = when (meta) {
                        is DefaultMeta -> DefaultMetaFragment::class.java
                        is ExtendedMeta -> ExtendedMetaFragment::class.java
                        else -> null
                    }
                    // commitAllowingStateLoss lets the replacement run even after the fragment's
                    // state has been saved, but the change may then be lost when the state is
                    // restored.
                    if (fragmentClass != null) {
                        (target as MetaWrapper).childFragmentManager
                            .beginTransaction()
                            .replace(2131362270, fragmentClass, Bundle.EMPTY)
                            .commitAllowingStateLoss()
                    }
                }
                Unit
            }
        }
    }
}
