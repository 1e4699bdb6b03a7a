package app.playback2

import androidx.media3.common.V_2
import androidx.media3.ui.SubtitleView

/**
 * Forwards cue updates to a [SubtitleView].
 */
class CueRenderer(private val view: SubtitleView) : V_2 {
    override fun u(cueGroup: N1.c_2) {
        // Each call replaces whatever the view currently shows.
        view.setCues(cueGroup.a)
    }
}
