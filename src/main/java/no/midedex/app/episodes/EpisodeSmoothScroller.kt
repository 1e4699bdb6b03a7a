/*
 * A smooth scroller that moves to one adapter position and stops with that item aligned to the
 * top.
 */
package no.midedex.app.episodes

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class EpisodeSmoothScroller(context: Context, position: Int) : LinearSmoothScroller(context) {

    init {
        targetPosition = position
    }

    override fun getVerticalSnapPreference() = SNAP_TO_START
}
