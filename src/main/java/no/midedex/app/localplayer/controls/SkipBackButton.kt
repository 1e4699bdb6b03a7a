package no.midedex.app.localplayer.controls

import no.midedex.app.R
import playercontrols.SkipButton
import playerui.SkipAmounts

/**
 * The label says ten seconds. The step itself comes from SkipAmounts.BACKWARD.
 */
class SkipBackButton : SkipButton(
        2131231292,
        R.string.control_skip_10_backwards,
        SkipAmounts.BACKWARD
    )
