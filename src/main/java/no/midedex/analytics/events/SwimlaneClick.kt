/*
 * Analytics event for a tap on an item in a swimlane, recording the lane's title and vertical
 * position along with the tapped element's name and horizontal position.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent
import timber.log.Timber

class SwimlaneClick(
    private val swimlaneTitle: String,
    private val swimlanePosition: Int,
    private val elementName: String,
    private val elementPosition: Int
) : AnalyticsEvent {

    /**
     * Every field is written to the debug log as soon as the event is constructed.
     */
    init {
        Timber.d("Creating SwimlaneClick event for Swimlane: $swimlaneTitle at vertical position: $swimlanePosition. Clicked Title: $elementName at horizontal position: $elementPosition")
    }
    /**
     * The two positions are stored as Int values, while the names are stored as strings.
     */
    override fun bundle(): Bundle? {
        return bundleOf(
            "swimlane_name" to this.swimlaneTitle,
            "swimlane_position" to this.swimlanePosition,
            "element_name" to this.elementName,
            "element_position" to this.elementPosition
        )
    }

    override fun eventName(): String {
        return "swimlane_click"
    }
}
