/*
 * Base fragment for skip buttons: a subclass gives the layout, button id and interval, and a click
 * sends a Skip action with that interval to the injected player.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.utils.Seconds
import org.koin.android.ext.android.inject

abstract class Skip(@LayoutRes layoutId: Int, @IdRes private val buttonId: Int, private val interval: Seconds) :
    Fragment(layoutId) {
    private val player: Player by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // buttonId must exist in the inflated layout, or this call fails.
        view.findViewById<AppCompatImageButton>(buttonId).setOnClickListener {
            player.setPlayerAction(PlayerAction.Skip(interval))
        }
    }
}
