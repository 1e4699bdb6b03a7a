/*
 * Implements a zero-argument function object that picks one of thirty actions by the integer kind
 * and runs it on the untyped target. Each branch first casts target to the type it needs, so a
 * mismatched target fails with ClassCastException only when invoke runs. Kinds 0 to 28 are matched
 * explicitly, and every other value falls to the last branch. Branches run for their effect end in
 * Unit; the others return a value.
 */
package app.swimlane

import android.view.ViewParent
import no.midedex.api.models.card.currentState

// One callback class serving several call sites; [kind] selects the action run on [target].
internal class SupplierAdapter(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        // Kind 0 gives the swimlane list of a successful status, and an empty list for any other
        // status or for null data.
        0 -> ((target as app.swimlane.SwimlaneViewModel).requestStatus.value as? no.midedex.api.RequestStatus.Success<List<no.midedex.api.models.swimlane.SwimlaneShallow>>)?.data ?: emptyList()
        1 -> {
            (target as app.swimlane.action.AssetClickHandler).authenticator.authenticate()
            Unit
        }
        // Kind 2 builds a new state holding the login value at call time; that state does not
        // follow later changes.
        2 -> androidx.compose.runtime.mutableStateOf((target as no.midedex.api.IAuthenticator).isAuthenticated())
        3 -> run {
            // Kind 3 climbs through ViewGroup ancestors and is true at the first one that delays
            // child pressed state. It is false once the chain ends or reaches a parent that is not
            // a ViewGroup.
            var parent: ViewParent? = (target as android.view.View).parent
            var found = false
            while (parent != null && parent is android.view.ViewGroup) {
                if (parent.shouldDelayChildPressedState()) {
                    found = true
                    break
                }
                parent = parent.parent
            }
            found
        }
        // Kind 4 is true while the status has no outcome yet, meaning Initial or Loading.
        4 -> (target as no.midedex.api.RequestStatus<*>).let { it is no.midedex.api.RequestStatus.Initial || it is no.midedex.api.RequestStatus.Loading }
        5 -> {
            (target as no.midedex.ui.schedule.SchedulePage).loadSchedule()
            Unit
        }
        6 -> {
            ((target as no.midedex.app.account.LoggedOutPage).loginLazy.value as no.midedex.app.authentication.MobileAuthenticator).login()
            Unit
        }
        // Kind 7 returns the target itself, cast to Date.
        7 -> target as java.util.Date
        8 -> {
            b5.g_2.r(target as no.midedex.app.account.settings.SettingsPage).l(2131361876, null)
            Unit
        }
        // Kind 9 is null when the program has no card.
        9 -> (target as no.midedex.api.models.epg.Program).card?.currentState()
        10 -> {
            (target as W.p_2).a()
            Unit
        }
        // Kinds 11 and 21 to 28, and the fallback branch, all read a held object, cast it to
        // PlayerSwitcher and return its active player.
        11 -> ((target as no.midedex.app.channel.ProgramList).navViewModel.value as player.PlayerSwitcher).getActivePlayer()
        12 -> {
            (target as app.cast.ChromecastViewModel?)?.let { it.stateHolder.actions.post(no.midedex.chromecast.models.PlayerAction.PlayPause) }
            Unit
        }
        // Kinds 13 and 14 only log, and a null option shows its label as "null" in the message.
        13 -> app.logging.Logger.errorMessage("Failed to set audio track: ${(target as tracks.AudioTrackOption?)?.label}")
        14 -> app.logging.Logger.errorMessage("Failed to set text track: ${(target as tracks.TextTrackOption?)?.label}")
        15 -> {
            (target as no.midedex.app.chromecast.mini.MiniController).getCastState().playerState.refresh()
            Unit
        }
        // Kinds 16, 18 and 19 return whatever the confirm or consent call returns, not Unit.
        16 -> (target as no.midedex.app.coverpage.external.MaxOnboardingDialog).getViewModel().confirm()
        17 -> {
            b5.g_2.r(target as no.midedex.app.coverpage.external.OnboardingDialog).o()
            Unit
        }
        18 -> (target as no.midedex.app.coverpage.external.TV2PlayConsentDialog).getConsentViewModel().giveConsent()
        19 -> (target as no.midedex.app.coverpage.external.ViaplayOnboardingDialog).getViewModel().confirm()
        // Kind 20 returns the computed installation id.
        20 -> (target as no.midedex.api.interceptors.InstallationIdProvider).computeInstallationId()
        21 -> ((target as no.midedex.app.localplayer.channels.ChannelListLandscape).uiLazy.value as player.PlayerSwitcher).getActivePlayer()
        22 -> ((target as no.midedex.app.localplayer.channels.ChannelListPortrait).uiLazy.value as player.PlayerSwitcher).getActivePlayer()
        23 -> ((target as no.midedex.app.localplayer.controls.AssetInfo).contentLazy.value as player.PlayerSwitcher).getActivePlayer()
        24 -> ((target as no.midedex.app.localplayer.controls.CastAssetButton).callbackLazy.value as player.PlayerSwitcher).getActivePlayer()
        25 -> ((target as no.midedex.app.localplayer.controls.SeekBar).playerLazy.value as player.PlayerSwitcher).getActivePlayer()
        26 -> ((target as no.midedex.app.localplayer.controls.PlaybackControls).playerLazy.value as player.PlayerSwitcher).getActivePlayer()
        27 -> ((target as no.midedex.app.localplayer.controls.PlayerError).playerLazy.value as player.PlayerSwitcher).getActivePlayer()
        28 -> ((target as no.midedex.app.localplayer.controls.StartOverButton).playerLazy.value as player.PlayerSwitcher).getActivePlayer()
        else -> ((target as no.midedex.app.localplayer.controls.StreamKick).playerLazy.value as player.PlayerSwitcher).getActivePlayer()
    }

}
