/*
 * Declares an abstract set of bound, position, size, threshold, release and margin queries over
 * views in a CoordinatorLayout, plus a static lookup of the program airing on a channel.
 * Subclasses supply every geometric answer, and the base class keeps no state.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import java.util.Date
import no.midedex.api.models.epg.Program
import no.midedex.api.models.epg.TVChannelShallow

abstract class CursorQueries {
    companion object {

        /**
         * Returns the first program in the channel's list, keyed by channelId, for which
         * broadcastAt(date) is true, so list order decides among overlaps. A null channel or an
         * absent key gives null.
         */
        @JvmStatic
        fun Map<Int, List<Program>>.findProgramAt(
            channel: TVChannelShallow?,
            date: Date,
        ): Program? {
            if (channel != null) {
                val programs = this[channel.channelId]
                if (programs != null) {
                    return programs.firstOrNull { it.broadcastAt(date) }
                }
            }
            return null
        }

    }

    abstract fun startBound(): Int

    abstract fun endBound(): Int

    abstract fun lowerBound(): Int

    abstract fun upperBound(): Int

    abstract fun positionOf(view: View): Int

    abstract fun sizeOf(parent: CoordinatorLayout): Int

    abstract fun referencePosition(): Int

    abstract fun exceedsThreshold(value: Float): Boolean

    abstract fun isPastBound(view: View): Boolean

    abstract fun isBeyond(first: Float, second: Float): Boolean

    abstract fun shouldRelease(view: View, velocity: Float): Boolean

    abstract fun applyMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun marginOf(params: ViewGroup.MarginLayoutParams): Int

    abstract fun fractionOf(position: Int): Float
}
