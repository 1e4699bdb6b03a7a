package no.midedex.app.localplayer.controls

import no.midedex.app.R
import playercontrols.SkipButton
import playerui.SkipAmounts

/**
 * The label says ten seconds. The step itself comes from SkipAmounts.FORWARD.
 */
class SkipForwardButton : SkipButton(
        R.drawable.ic_skip_next_white_24dp,
        R.string.control_skip_10_forwards,
        SkipAmounts.FORWARD
    )
