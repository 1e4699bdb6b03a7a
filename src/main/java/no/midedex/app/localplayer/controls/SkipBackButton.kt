/*
 * Skip control built from the back button layout, its id and SkipAmounts.BACKWARD.
 */
package no.midedex.app.localplayer.controls

import no.midedex.app.R
import playerui.SkipAmounts

class SkipBackButton : Skip(
        R.layout.player_skip_back_button,
        R.id.skip_back_button,
        SkipAmounts.BACKWARD
    )
