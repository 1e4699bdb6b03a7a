/*
 * Returns a no-argument lambda that branches on kind each time it runs, casting target to the type
 * that branch needs. Each branch fetches the active player, changes shared state and returns Unit,
 * or computes a value. A target of the wrong type fails with ClassCastException only when the
 * lambda is invoked.
 */
package app.compose.content

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import app.menu.MenuItem
import app.player.PlayerControlView
import app.status.RequestStatusHolder
import app.card.actions.StyleProvider
import no.midedex.api.RequestStatus
import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.app.localplayer.controls.TextTrackButton
import no.midedex.app.localplayer.controls.VideoTrackButton
import no.midedex.app.localplayer.controls.ZoomButton
import no.midedex.app.localplayer.loading.LoadingScreen
import no.midedex.app.localplayer.meta.MetaWrapper

// The kind selects which of the bundled lambdas is produced.
fun ActionLambda(target: Any, kind: Int): () -> Any? = {
    when (kind) {
        0 -> (target as TextTrackButton).playerLazy.value.getActivePlayer()

        1 -> (target as VideoTrackButton).playerLazy.value.getActivePlayer()

        2 -> {
            val isOpenLog = (target as ZoomButton).viewModel.value.isZoomed
            // Flips the zoom flag; the !! throws if the flag holds null.
            isOpenLog.value = !isOpenLog.value!!
            Unit
        }

        3 -> {
            val counter = target as MutableIntState
            counter.intValue = counter.intValue + 1
            Unit
        }

        4 -> (target as LoadingScreen).viewModel.value.getActivePlayer()

        5 -> (target as MetaWrapper).navigation.value.getActivePlayer()

        6 -> (target as PlayerControlView).viewModel.value.getActivePlayer()

        7 -> {
            (target as RequestStatusHolder).requestStatus.value = RequestStatus.Initial
            Unit
        }

        8 -> {
            val menus = target as List<FilterMenu>
            val index = menus.indexOfFirst { menu -> menu.isDefaultSelected }
            // Falls back to the first menu when no menu is default-selected, including for an
            // empty list: [a, b*, c] gives 1, and [a, b] gives 0.
            if (index == -1) 0 else index
        }

        // Each invocation creates a separate state holder seeded with target.
        9 -> mutableStateOf(target as String)

        else -> (target as StyleProvider).actions().map { (key, value) ->
            MenuItem(key.titleResId, key.iconResId, value)
        }
    }
}
