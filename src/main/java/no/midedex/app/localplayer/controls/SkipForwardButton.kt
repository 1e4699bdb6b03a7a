/*
 * Skip control built from the forward button layout, its id and SkipAmounts.FORWARD.
 */
package no.midedex.app.localplayer.controls

import no.midedex.app.R
import playerui.SkipAmounts

class SkipForwardButton : Skip(
        R.layout.player_skip_forward_button,
        R.id.skip_forward_button,
        SkipAmounts.FORWARD
    )
