/*
 * Runs one fixed no-argument action on a bound receiver, chosen by the kind given at construction.
 * The actions include navigating up, dismissing PIN dialogs, opening pickers and settings pages,
 * closing cast sessions and switching the cast display mode. Each branch casts the receiver to the
 * type that kind expects, so pairing a kind with a receiver of another type throws
 * ClassCastException only when invoke runs. Every branch returns Unit except kind 9, and no state
 * is kept between calls.
 */
package app.callbacks2

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.Y_2
import app.card.ChannelGuideViewModel
import app.cast.CastManager
import app.cast.CastPlaybackState
import app.cast.DisplayMode
import app.dialogs.PinCallback
import app.pickers.showPinPicker
import app.pin.PinChangeDialog
import app.pin.PurchasePinFragment
import app.ui.util.observeState
import app.utils.navigateBack
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.midedex.app.R
import no.midedex.app.account.settings.ParentSettingsPage
import no.midedex.app.account.settings.PinSettingsPage
import no.midedex.app.account.settings.SettingsPage
import no.midedex.app.account.settings.VideoSettingsPage
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.chromecast.expanded.ExpandedController
import no.midedex.app.chromecast.mini.MiniController
import no.midedex.app.epgpage.EpgPage
import no.midedex.app.supercoverpage.SyleLiaPage
import no.midedex.ui.schedule.SchedulePage

class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Dispatches on kind. A receiver that doesn't match the chosen branch fails its cast, and no
     * other branch is tried.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> (receiver as SyleLiaPage).findNavController().navigateUp()
            1 -> (receiver as MobileAuthenticator).login()
            2 -> (receiver as SyleLiaPage).findNavController().navigateUp()
            3 -> (receiver as SchedulePage).loadSchedule()
            4 -> (receiver as PinChangeDialog).dismiss()
            5 -> (receiver as PinChangeDialog).dismiss()
            6 -> (receiver as PurchasePinFragment).dismiss()
            7 -> (receiver as PurchasePinFragment).dismiss()
            8 -> (receiver as Fragment).navigateBack()
            // Kind 9 alone returns early with the view model's getNow() result; every other kind
            // reaches the final return of Unit.
            9 -> return (receiver as ChannelGuideViewModel).getNow()
            // Kind 10 clears the programs-by-channel flow by writing null to its value, not an
            // empty collection.
            10 -> (receiver as ChannelGuideViewModel).programsByChannelFlow.value = null
            11 -> (receiver as ParentSettingsPage).findNavController().navigateUp()
            12 -> (receiver as PinSettingsPage).findNavController().navigateUp()
            13 -> {
                val fragment = receiver as Fragment
                // A new PinChangeDialog is built on each call and shown under the tag "PinChange",
                // so two quick calls can show two dialogs.
                PinChangeDialog().show(fragment.m(), "PinChange")
            }
            // The bound page handler has no effect
            14 -> receiver as PinSettingsPage
            15 -> (receiver as SettingsPage).findNavController().navigateUp()
            16 -> {
                val fragment = receiver as SettingsPage
                // The picker is shown from the page's lifecycle scope once loadTrendingLimit
                // returns. A limit of -1 or below passes false to the picker.
                fragment.lifecycleScope.launch {
                    // This runs inside the launched coroutine, so invoke has already returned Unit
                    // when the picker opens. For example, a limit of 0 gives true and a limit of
                    // -2 gives false.
                    val limit = fragment.loadTrendingLimit()
                    fragment.showPinPicker(
                        fragment.getString(R.string.pref_content_language),
                        null,
                        limit > -1,
                        PinCallback(fragment, 8),
                    )
                }
            }
            // Kind 17 goes forward to the video settings page. Kind 18 navigates up from that page
            // back again.
            17 -> (receiver as SettingsPage).findNavController()
                .navigate(R.id.action_settings_page_to_video_settings_page)
            18 -> (receiver as VideoSettingsPage).findNavController().navigateUp()
            // Kind 19 passes true, and kinds 20 and 21 both pass false.
            19 -> (receiver as Y_2).d.o(true)
            20 -> (receiver as Y_2).d.o(false)
            21 -> (receiver as Y_2).d.o(false)
            // Kinds 22 and 23 run the same close call.
            22 -> (receiver as CastManager).close()
            23 -> (receiver as CastManager).close()
            24 -> {
                val context = receiver as ExpandedController
                // Kinds 24 and 25 both collapse the expanded controller by setting the shared
                // controller state to MINIFIED.
                context.castControllerProvider.value.controller.state.setValue(DisplayMode.MINIFIED)
            }
            25 -> {
                val context = receiver as ExpandedController
                context.castControllerProvider.value.controller.state.setValue(DisplayMode.MINIFIED)
            }
            26 -> {
                val context = receiver as MiniController
                // The toggle runs on the main dispatcher in the mini controller's lifecycle scope,
                // so it is cancelled when that lifecycle is destroyed.
                context.lifecycleScope.launch(Dispatchers.Main) { context.togglePlayback() }
            }
            27 -> {
                val mini = receiver as MiniController
                // The controller expands only while playback is in a state other than IDLE or
                // UNKNOWN_STATE. In IDLE, for example, the tap changes nothing.
                if (mini.castState.controller.playbackState.value !in listOf(
                        CastPlaybackState.IDLE,
                        CastPlaybackState.UNKNOWN_STATE,
                    )
                ) {
                    mini.castState.controller.state.setValue(DisplayMode.EXPANDED)
                }
            }
            // Kind 28 calls observeState on the fragment. Any kind not listed, including negative
            // values, treats the receiver as an EpgPage and starts login through its preferences.
            28 -> (receiver as Fragment).observeState()
            else -> (receiver as EpgPage).preferences.value.login()
        }
        // Unit is returned for every branch except kind 9.
        return Unit
    }
}
