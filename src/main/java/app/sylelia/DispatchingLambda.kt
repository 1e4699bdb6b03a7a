/*
 * Packs three captured values and an index into one no-argument function, so several screens can
 * hand a single callback object around while invoke picks the behaviour by index. Each branch
 * casts first, second and third to the types it expects, so a caller must fill the slots in the
 * order that branch reads them; a wrong type fails only when invoke runs. Branches 5, 6 and 8
 * return a computed value and every other branch returns Unit. Any index outside 0 to 10,
 * negatives included, runs the filter menu branch at the end.
 */
package app.sylelia

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import connectivity.observeConnectivity
import dispatchers.DispatcherProvider
import feedback.SendFeedbackTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Log
import no.midedex.api.ApiWrapper
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.StackedContent
import no.midedex.api.models.title.Title
import no.midedex.app.account.settings.SettingsPage
import no.midedex.app.channel.ProgramList
import no.midedex.app.localplayer.controls.FullscreenButton
import player.PlayerViewModel
import player.SeekTask
import player.seekTargetFor
import programs.ProgramsLoaded
import programs.ProgramsState
import sheet.CallbackAdapter
import sizing.SizeCalculator
import java.util.Date

// Callbacks of several screens, chosen by index
class DispatchingLambda(val first: Any?, val second: Any?, val third: Any?, val index: Int) : () -> Any? {

    /**
     * Stores the function in third and shifts the other two arguments forward, so
     * DispatchingLambda(f, a, b, 2) gets first = a, second = b and third = f, which is the slot
     * where branches 0, 2 and 3 read their callback.
     */
    constructor(function: Function1<*, *>, first: Any?, second: Any?, index: Int) : this(first, second, function, index)

    override fun invoke(): Any? {
        when (index) {
            
            0 -> {
                val stackedContent = first as StackedContent
                val viewModel = second as SyleLiaPageViewModel
                val onProductVariantSelected = third as (ProviderVariant) -> Unit

                // When the default provider is TV2 and the consent card flag is set, only the card
                // state moves to CONSENT_DIALOG and no variant is chosen; in every other case the
                // default variant is passed to the callback.
                if (stackedContent.isDefaultProviderTv2() && viewModel.showConsentCard.value) {
                    if (viewModel.showConsentCard.value)
                        viewModel.syleLiaCardState.value = SyleLiaPageState.CONSENT_DIALOG
                } else {
                    val firstVariant = stackedContent.getDefaultProviderVariant()
                    onProductVariantSelected(firstVariant)
                }
                return Unit
            }
            1 -> {
                val existingState = second as MutableState<Boolean>
                val mutableDialogState = third as MutableState<Boolean>

                // The copy happens before first is invoked, so anything that callback reads from
                // mutableDialogState already holds the copied value.
                mutableDialogState.value = existingState.value

                (first as () -> Unit).invoke()
                return Unit
            }
            
            2 -> {
                val onSelectedValueChanged = third as (String) -> Unit
                onSelectedValueChanged((first as String))
                (second as (String) -> Unit)("")
                return Unit
            }
            3 -> {
                val restartFlashcastScreen = third as (Boolean) -> Unit

                // The restart callback runs before the feedback task is built, and the same
                // callback is also handed to CallbackAdapter.
                restartFlashcastScreen(true)

                val page = first as SettingsPage
                val cachedState = page.state.value
                // Builds two lines of device text. "L3" is written only when
                // hasWidevineL3DrmSupport() returns exactly true, so both false and null give
                // "L1".
                val deviceInfo = StringBuilder()
                    .append("Player: ${cachedState.playerStates.player()}").append('\n')
                    .append("Widevine Level: ${if (cachedState.hardwareInfo.hasWidevineL3DrmSupport() == true) "L3" else "L1"}")
                    .append('\n')
                    .toString()
                val username = page.mobileAuthenticator.value
                val scope = page.lifecycleScope
                val onFeedbackSent = CallbackAdapter(8, restartFlashcastScreen)
                val dispatcherProvider = DispatcherProvider(19)
                val context = second as Context
                // Launched in the page's lifecycleScope on Dispatchers.Main, so the task is
                // cancelled with that scope rather than outliving the page.
                scope.launch(
                    Dispatchers.Main,
                    block = SendFeedbackTask(dispatcherProvider, context, onFeedbackSent, username, deviceInfo, null)
                )
                return Unit
            }
            4 -> {
                // Both suppliers are called, start then end, and the value built from them
                // replaces whatever third held.
                val startDate = (first as () -> Date)()
                val endDate = (second as () -> Date)()
                val broadcastDate = com.google.common.util.concurrent.s_2.a0(startDate)
                    .c(com.google.common.util.concurrent.s_2.a0(endDate)).b()
                val hasAddedLicenseFee = third as MutableState<Any?>
                hasAddedLicenseFee.value = broadcastDate
                return Unit
            }
            
            5 -> {
                val hasCookieConsent = (third as MutableState<cc.u_2>).value
                val viewModel = first as H0.b_2
                val broadcastDate = second as e8.j_2
                return viewModel.s(SizeCalculator.heightFor(hasCookieConsent, broadcastDate))
            }
            6 -> {
                // Stays null unless the programs state is ProgramsLoaded and the channel state
                // holds a channel. If the list's selected channel id equals that channel's id, the
                // program at loadedState.selectedTime is taken; otherwise it is the one at the
                // clock's current value. For example, selected id 5 against channel id 7 looks up
                // by the clock.
                var liveProgram: Title? = null
                val programsState = (first as MutableState<ProgramsState>).value
                val loadedState = programsState as? ProgramsLoaded
                if (loadedState != null) {
                    val liveProgramViewModel = second as ProgramList
                    val selectedChannelId = liveProgramViewModel.selectedChannelId()
                    val channelState = third as State<TVChannel?>
                    if (selectedChannelId == channelState.value?.channelId) {
                        liveProgram = channelState.value?.currentLiveProgram(
                            loadedState.selectedTime
                        )
                    } else {
                        liveProgram = channelState.value?.currentLiveProgram(
                            liveProgramViewModel.clock.value.b()
                        )
                    }
                }
                return liveProgram
            }
            7 -> {
                // The flag is cleared before the seek target is looked up, so it ends false even
                // when no target exists and only an error is logged.
                val restartFlashcastScreen = second as MutableState<Boolean>

                restartFlashcastScreen.value = false
                val dateToSeekTo = (third as androidx.compose.runtime.b0_2).l()
                val playerViewModel = first as PlayerViewModel

                val solarProgram = seekTargetFor(playerViewModel, dateToSeekTo)
                if (solarProgram != null) {
                    playerViewModel.launch(Dispatchers.Main, block = SeekTask(playerViewModel, solarProgram, null))
                } else {
                    Log.error("Failed to seek!")
                }
                return Unit
            }
            8 -> {
                val debugInfo = third as String
                return ApiWrapper.execute(first as q8.p_2, second as ApiWrapper, debugInfo)
            }
            9 -> {
                val selectedChannel = first as FullscreenButton

                // Orientation is left alone when i() returns null. Otherwise a requested
                // orientation of -1 becomes 1 when FullscreenButton.isLandscape accepts the
                // configuration, or 6 when the configuration orientation is 7, 1 or 9. Any other
                // case, including a request that is already not -1, sets it back to -1. The flag
                // in third is flipped in every case, even when i() is null.
                val path0 = selectedChannel.i()
                if (path0 != null) {
                    val settingsRepository = second as Configuration
                    if (FullscreenButton.isLandscape(settingsRepository.orientation) && selectedChannel.i()?.requestedOrientation == -1) {
                        path0.requestedOrientation = 1
                    } else if ((settingsRepository.orientation == 7 || settingsRepository.orientation == 1 || settingsRepository.orientation == 9) && selectedChannel.i()
                            ?.requestedOrientation == -1
                    ) {
                        path0.requestedOrientation = 6
                    } else {
                        path0.requestedOrientation = -1
                    }
                }

                val hasAddedLicenseFee = third as MutableState<Boolean>
                hasAddedLicenseFee.value = !hasAddedLicenseFee.value
                return Unit
            }
            10 -> {
                val scaffoldViewmodel = first as LifecycleOwner
                val connectivityManager = second as IConnectivityManager

                val savedState = third as () -> Unit
                observeConnectivity(scaffoldViewmodel, connectivityManager, savedState)
                return Unit
            }
            else -> {
                (third as (FilterMenu) -> Unit).invoke((first as FilterMenu))
                (second as () -> Unit).invoke()
                return Unit
            }
        }
    }
}
