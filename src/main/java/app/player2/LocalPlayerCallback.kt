/*
 * Reacts to values pushed to the local player, with the kind given at construction picking the
 * branch: cast connection state, player events, the selected title, channel and title request
 * results, or a landscape flag. Each branch reads or writes state held by the LocalPlayer
 * instance, such as its view model, player controller and bindings, and invoke returns Unit on
 * every path. The layout branch sizes the video container to cover the screen at 16:9 and then
 * pads the subtitles so they stay above the cropped part.
 */
package app.player2

import android.graphics.Rect
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.compose.util.navigateUp
import app.home.UiHelpers
import app.series.SeriesUpdater
import app.series.SeriesViewModel
import app.series.ui.SeriesListType
import casting.CastConnectionState
import controller.LocalPlayerController
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.series.Season
import no.midedex.app.R
import no.midedex.app.localplayer.LocalPlayer
import player.BasePlayerController
import player.Buffering
import player.ChannelItem
import player.PlayerEvent
import player.TitleItem

/**
 * A kind outside 0 to 4 falls to the layout branch, whose param must then be a Boolean.
 */
class LocalPlayerCallback(val player: LocalPlayer, val kind: Int) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        when (kind) {
            0 -> {
        // Any state other than CONNECTED is ignored.
        if (param == CastConnectionState.CONNECTED) {
            navigateUp(player)
        }
    }
            1 -> {
        val event = param as PlayerEvent
        // Passes true only while the event is Buffering; a param that is not a PlayerEvent throws
        // at the cast.
        player.onBackPressedCallback.c(event == Buffering)
    }
            2 -> {
        // Anything that is not a TitleItem, null included, ends the call with no change.
        val title = when (param) {
            is TitleItem -> param.title
            else -> return (Unit)
        }
        val listType = if (title.isSeries) SeriesListType.MORE_EPISODES else SeriesListType.RELATED
        player.viewModel.selectedListType.value = listType

        val vm = player.sessionLazy.value as SeriesViewModel
        // If the title has a season number, select that season of the loaded series.
        val seasonNum = title.season?.toInt()
        if (seasonNum != null) {
            val series = vm.series.value
            val season = series?.seasons?.firstOrNull { season: Season -> season.number == seasonNum }
            val set = vm.selectedSeason
            // The write happens only when a matching season exists and is not already selected;
            // with no loaded series nothing changes.
            if (season != null && set.value != season) {
                set.value = season
            }
        }

        // The series update is launched only after the list type and season are set, and it runs
        // in the view model's scope.
        vm.viewModelScope.launch(block = SeriesUpdater(vm, null, title))
    }
            3 -> {
        when (val status = param as RequestStatus) {
            // Initial and Loading are ignored, so only a final status acts.
            RequestStatus.Initial, RequestStatus.Loading -> return (Unit)
            is RequestStatus.Success -> {
                val channel = status.data as TVChannel
                (player.playerController as BasePlayerController).load(ChannelItem(channel))
            }
            is RequestStatus.NoInternet -> {
                // An offline result goes to a retry dialog from UiHelpers instead of loading.
                player.showRetryDialogOnConnected(
                    retry = RetryAction(
                        player,
                        2
                    )
                )
            }
            is RequestStatus.Error -> {
                Toast.makeText(player.k(), R.string.load_channel_failed_message, Toast.LENGTH_LONG).show()
            }
        }
    }
            // Mirrors the channel branch, but loads a TitleItem, builds its RetryAction with kind
            // 1 instead of 2 and shows a different message.
            4 -> {
        when (val status = param as RequestStatus) {
            RequestStatus.Initial, RequestStatus.Loading -> return (Unit)
            is RequestStatus.Success -> {
                val title = status.data as no.midedex.api.models.title.Title
                (player.playerController as BasePlayerController).load(TitleItem(title))
            }
            is RequestStatus.NoInternet -> {
                player.showRetryDialogOnConnected(
                    retry = RetryAction(
                        player,
                        1
                    )
                )
            }
            is RequestStatus.Error -> {
                Toast.makeText(player.k(), R.string.video_url_error, Toast.LENGTH_LONG).show()
            }
        }
    }
            else -> {
        val isLandscape = param as Boolean

        // Video and subtitle layout is only adjusted while the screen is in landscape.
        if (UiHelpers.isLandscape(player.resources.configuration)) {
            val windowSize = UiHelpers.getWindowSize(player)

            val binding = player.binding
            if (binding != null) {
                binding.subtitleView.layoutParams = LocalPlayer.createCenteredLayoutParams(windowSize, isLandscape)
            }

            val controller = player.playerController
            val rect = Rect()
            // With no activity or window the rect stays all zero, so the Math.max calls below fall
            // back to the window size.
            player.activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)

            val localController = controller as LocalPlayerController
            val layoutParams: FrameLayout.LayoutParams
            if (isLandscape) {
                // Fill the screen with a 16:9 video, cropping the overflow evenly on both sides.
                val max = Math.max(windowSize.x, rect.right)
                val max1 = Math.max(windowSize.y, rect.bottom)
                val fillWidth = max1 / 9 * 16
                val fillHeight = max * 9 / 16
                // For 2400x1080, fillWidth is 1920, which is less than 2400, so the width is 2400
                // and the 1350 tall video loses 135 pixels above and below; 1600x1080 takes the
                // else branch instead, with width 1920 and -160 side margins.
                if (max > fillWidth) {
                    layoutParams = FrameLayout.LayoutParams(max, FrameLayout.LayoutParams.WRAP_CONTENT)
                    val margin = -Math.abs(fillHeight - max1) / 2
                    layoutParams.setMargins(0, margin, 0, margin)
                } else {
                    layoutParams = FrameLayout.LayoutParams(fillWidth, max1)
                    val margin = -Math.abs(fillWidth - max) / 2
                    layoutParams.setMargins(margin, 0, margin, 0)
                }
            } else {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            localController.binding?.videoContainer?.layoutParams = layoutParams

            // Lift the subtitles by the part of the video that extends past the screen.
            val bottomOffset = when {
                !isLandscape -> 0
                else -> {
                    val max = Math.max(windowSize.x, rect.right)
                    val max1 = Math.max(windowSize.y, rect.bottom)
                    // 2400x1080 gives 1350 - 1080 = 270; a screen narrower than 16:9, like
                    // 1600x1080, gives 0.
                    Math.max(0, max * 9 / 16 - max1)
                }
            }

            val subBinding = localController.binding
            // Only the bottom padding changes, and the other sides keep their current values;
            // outside landscape it is reset to 0.
            if (subBinding != null) {
                val subView = subBinding.subtitleView
                subView.setPadding(
                    subView.paddingLeft,
                    subView.paddingTop,
                    subView.paddingRight,
                    bottomOffset
                )
            }
        }
    }
        }
        // The branches that run to the end and the early returns all yield Unit.
        return Unit
    }
}

/**
 * Forwards to UiHelpers with the player as the first argument.
 */
private fun LocalPlayer.showRetryDialogOnConnected(retry: RetryAction) {
    UiHelpers.showRetryDialogOnConnected(this, retry = retry)
}
