package no.midedex.app.localplayer.controls

import android.graphics.Rect
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.midedex.player.Player
import no.midedex.ui.fragment.getScreenSize

/**
 * The zoom state of the player's touch controls. Zooming fills the screen with the picture
 * (cropping it); toggling again fits the whole picture.
 */
class TouchControlsViewModel(private val fragment: Fragment, private val player: Player) {

    data class ViewState(val zoomMark: Boolean = false)

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> get() = _viewState

    fun toggleZoom(state: ViewState) {
        val activity = fragment.activity ?: return
        val zoomed = !state.zoomMark
        val visibleFrame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        player.onZoom(fragment.getScreenSize(), fragment.resources.displayMetrics.densityDpi, visibleFrame, zoomed)
        _viewState.value = state.copy(zoomMark = zoomed)
    }
}
